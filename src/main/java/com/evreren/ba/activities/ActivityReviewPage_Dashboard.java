package com.evreren.ba.activities;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import com.evreren.ba.dataStructures.Data;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.fragments.Frag_ReviewPageOne_Dashboard;

/**
 * The reviews of the college opened from the dashboard (StaticData.dashboardCollegesList item 0);
 * its post dialogs are the _Dashboard pair, which call back callOnreturn().
 */
public class ActivityReviewPage_Dashboard extends ActivityReviewPage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postReviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Frag_ReviewPageOne_Dashboard alertDialog = new Frag_ReviewPageOne_Dashboard();
                alertDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                alertDialog.show(getFragmentManager(), "Post Your Review");
            }
        });
    }

    @Override
    Data college() {
        return StaticData.dashboardCollegesList.get(0);
    }
}
