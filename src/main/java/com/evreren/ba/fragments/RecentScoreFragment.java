/*
 * Shows a full-screen, title-less dialog listing recent quiz scores, with a banner ad. The rows
 * are taken from StaticData.RecentScoreQuizzesList when the view is created, and the heading comes
 * from the "Title" argument. onCreateDialog removes the window's title bar, and onStart stretches
 * the window to full size with a transparent background. The back image dismisses the dialog.
 */
package com.evreren.ba.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evreren.ba.R;
import com.evreren.ba.customAdaptor.ListAdapterRecentScore;
import com.evreren.ba.dataStructures.RecentScoresDS;
import com.evreren.ba.dataStructures.StaticData;

import java.util.ArrayList;

public class RecentScoreFragment extends DialogFragment {
    ListView lvRecent;
    TextView tvTitle;
    Toolbar toolbar;

    String title;
    ArrayList<RecentScoresDS> recentscore;
    ListAdapterRecentScore listAdapterRecentScore;
    ImageView backed;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recentscore, container, false);
        AdView adView = (AdView) view.findViewById(R.id.adView);
        // The ad request registers one test device id before the banner loads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);
        lvRecent = (ListView) view.findViewById(R.id.lvRecent);
        tvTitle = (TextView) view.findViewById(R.id.tvTitleRecent);
        backed = (ImageView) view.findViewById(R.id.back);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        // The adapter gets its own list filled with the shared entries at creation time, so later
        // changes to the static list don't reach it until the fragment's view is created again.
        recentscore = new ArrayList<>();
        recentscore.clear();
        recentscore.addAll(StaticData.RecentScoreQuizzesList);
        // Arguments must be set before the dialog is shown, because getArguments() is read without
        // a null check.
        title  = getArguments().getString("Title");

        backed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecentScoreFragment.this.dismiss();
            }
        });

        tvTitle.setText(title);
        listAdapterRecentScore = new ListAdapterRecentScore(getActivity(), recentscore);
        lvRecent.setAdapter(listAdapterRecentScore);

        return view;
}


    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested here, on the new dialog, before its content view is set,
        // which requestFeature requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }// oncreatedialog ends here
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is embedded rather than shown as a dialog, so
        // sizing is skipped in that case.
        if (dialog != null)
        {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            // A transparent window background lets the layout's own background and edges show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
