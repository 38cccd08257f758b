package com.evreren.ba.activities;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.customAdaptor.CustomAdaptorReviewPage;
import com.evreren.ba.dataStructures.Data;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.WebDataReview;
import com.evreren.ba.fragments.Frag_ReviewPageOne_Dashboard;

import cz.msebera.android.httpclient.Header;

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
    public void setDataInViews() {
        Data college = StaticData.dashboardCollegesList.get(0);
        collegeName.setText(college.getName());
        rating.setText("" + college.getRating());
        ratingBar.setRating(college.getRating());
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);
        Glide.with(getApplicationContext()).load(college.getImage().replaceAll(" ", "%20")).into(country);
        if (0.0 == college.getRating()) {
            ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void callWebservice() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("CollegeID", StaticData.dashboardCollegesList.get(0).getId());
        requestParams.put("Row", reviewRow);
        String url = "http://m.college-directory.example/API/Colleges_Courses/CollegesAndServices.asmx/GetCollegesReviewByCollegeID";
        new AsyncHttpClient().get(url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                FlagForStopWebserviceCallTwiceInScroll = true;
                progressBar.setVisibility(View.GONE);
                lvProgressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                StaticData.collegesReviews = new Gson().fromJson(responseString, WebDataReview.class);
                if (!StaticData.collegesReviews.Colleges.isEmpty()) {
                    StaticData.reviewdataList.addAll(StaticData.collegesReviews.Colleges);
                    if (firstTimeCall) {
                        customAdaptorReviewPage = new CustomAdaptorReviewPage(StaticData.reviewdataList, getApplicationContext());
                        listView.setAdapter(customAdaptorReviewPage);
                        firstTimeCall = false;
                    } else {
                        customAdaptorReviewPage.notifyDataSetChanged();
                    }
                    reviewNumber.setText(StaticData.reviewdataList.get(0).getTotalRecords() + " Review");
                } else {
                    Toast.makeText(getApplicationContext(), "Reviews Not Found", Toast.LENGTH_SHORT).show();
                    if (reviewRow != 0) {
                        --reviewRow;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                FlagForStopWebserviceCallTwiceInScroll = true;
                progressBar.setVisibility(View.GONE);
                lvProgressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
