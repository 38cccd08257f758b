/*
 * Drives an ExpandableListView whose groups are DataAmissionCourse entries, each headed by its
 * course category name in bold, and whose children are the entries of each group's getLst2 list,
 * each showing a course name. Counts and titles come from the list passed to the constructor. The
 * arrow icon on a child, however, reads its description from StaticData.admissionDataList at
 * StaticData.admissionDataPosition. That shared state must therefore describe the same categories
 * in the same order, or the group and child indexes can select a different entry or run out of
 * range.
 */
package com.evreren.ba.customAdaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evreren.ba.R;
import com.evreren.ba.dataStructures.DataAdmissionIntoCourse;
import com.evreren.ba.dataStructures.DataAmissionCourse;
import com.evreren.ba.dataStructures.StaticData;

import java.util.ArrayList;

public class ExpListViewCustomAdaptor extends BaseExpandableListAdapter {

    Context context;
    private ArrayList<DataAmissionCourse> listDataHeader;
    /**
     * Overwritten by each getChildView call, so they hold only the views of the child built last.
     */
    TextView textView;
    ImageView imageViews;

    public ExpListViewCustomAdaptor(ArrayList<DataAmissionCourse> listDataHeader, Context context) {
        this.listDataHeader = listDataHeader;
        this.context = context;
    }


    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.listDataHeader.get(groupPosition).getLst2().get(childPosititon);

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Each child view is inflated anew and convertView is ignored, so the arrow starts from
        // the layout's default visibility on every call.
        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = infalInflater.inflate(R.layout.customadaptor_detailpage, null);


        imageViews = v.findViewById(R.id.downArrow);

        textView = v.findViewById(R.id.TV);
        // Elements of getLst2 are cast to DataAdmissionIntoCourse, so every child entry must be of
        // that type or the cast throws.
        textView.setText(((DataAdmissionIntoCourse) listDataHeader.get(groupPosition).getLst2().get(childPosition)).getCourseName());
        ImageView img = v.findViewById(R.id.heart);
        img.setVisibility(View.GONE);
        // A non-empty description makes the arrow visible. An empty one leaves the layout default,
        // because this code only ever shows the arrow and never hides it. getDescription must not
        // return null, since equals is called on its result.
        if (!StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories().get(groupPosition).getLst2().get(childPosition).getDescription().equals("")) {
            imageViews.setVisibility(View.VISIBLE);

        }


        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return this.listDataHeader.get(groupPosition).getLst2().size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return this.listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return this.listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getGroup returns the constructor list's entry at this position, which is cast back to
        // read the category name for the header.
        String headerTitle = ((DataAmissionCourse) getGroup(groupPosition)).getCourseCategoryName();

        View v = infalInflater.inflate(R.layout.list_group, null);
        TextView lblListHeader = (TextView) v.findViewById(R.id.groupTV);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return v;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable and change whenever entries are inserted
        // or removed.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
