/*
 * Dialog showing the course categories of the admission entry at StaticData.admissionDataPosition
 * as an expandable list, with every group expanded on open. Tapping a course whose description is
 * non-empty opens a non-cancelable alert titled with the course name, showing the description
 * rendered from HTML.
 */
package com.evreren.ba.fragments;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.evreren.ba.R;
import com.evreren.ba.customAdaptor.ExpListViewCustomAdaptor;
import com.evreren.ba.dataStructures.StaticData;

public class ShowAllCoursesInAdmission extends DialogFragment {
    ExpListViewCustomAdaptor expListViewCustomAdaptor;
    ExpandableListView expListView;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_showallcoursesinadmission, container, false);
        expListView = (ExpandableListView) view.findViewById(R.id.expListViewAdmission);
        // admissionDataPosition must already be a valid index into admissionDataList when the view
        // is created.
        expListViewCustomAdaptor = new ExpListViewCustomAdaptor(StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories(), getActivity());

        expListView.setAdapter(expListViewCustomAdaptor);
        // Each group index from 0 to the category count minus 1 is expanded, so every course is
        // visible at once.
        for (int i = 0; i < StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories().size(); i++) {
            expListView.expandGroup(i);
        }


        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // An empty description opens no alert; the tap just falls through.
                if (!StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories().get(groupPosition).getLst2().get(childPosition).getDescription().equals("")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories().get(groupPosition).getLst2().get(childPosition).getCourseName())
                            .setMessage(Html.fromHtml(StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories().get(groupPosition).getLst2().get(childPosition).getDescription()))
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                // The handler is empty; pressing Ok dismisses the alert, and since
                                // the alert is not cancelable, it is the only way to close it.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create()
                            .show();
                }
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });


        return view;
    }
}
