/*
 * Shows the signed-in user's favourite colleges in a list and lets one be deleted at a time.
 * onCreate records an analytics event, loads a banner ad, sets up the toolbar, empties the shared
 * StaticData.myMainDataList and starts callWebservice. The success handler parses the reply with
 * Gson, appends its colleges to that shared list and binds a CustomAdaptor over it. Tapping a row
 * stores its index in StaticData.counchingCenterPosition and opens ActivityDetailsPage.
 * callWebserviceforRemove works on that same list and adapter, so it relies on callWebservice
 * having filled the list and set the adapter first.
 */
package com.evreren.ba.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.AnalyticsApp;
import com.evreren.ba.R;
import com.evreren.ba.customAdaptor.CustomAdaptor;
import com.evreren.ba.dataStructures.DataCategory;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.WebData;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFavorite extends AppCompatActivity implements AdapterView.OnItemClickListener {
    TextView textView;
    ListView listView;
    /**
     * Created only in callWebservice's success branch, when the reply holds at least one college;
     * callWebserviceforRemove calls notifyDataSetChanged on it after deleting an entry.
     */
    CustomAdaptor customAdaptor;
    ActionBar actionBar;
    Toolbar toolbar;
    /**
     * Loading overlay for the list request, hidden in both the success and the failure handler.
     */
    RelativeLayout progressBar;
    /**
     * Blocking dialog for the remove request, built anew on each callWebserviceforRemove call and
     * dismissed in both of its handlers.
     */
    ProgressDialog progressBar2;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //calling layout
        setContentView(R.layout.activity_favorites);
        // Sets the screen name and then sends a "Favourite"/"Viewed" event, once each time the
        // activity is created.
        Tracker mTracker;
        AnalyticsApp application = (AnalyticsApp) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Favourite");
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Favourite")
                .setAction("Viewed")
                .build());

        // Ads
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        AdView mAdView = findViewById(R.id.ad_view);
        // The builder marks one device id as a test device, so ad requests from that device get
        // test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);

        // initializing toolbar "Actionbar"
        toolbar = findViewById(R.id.activity_Favorites_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        //caliing back button
        if (actionBar != null) {
            actionBar.setTitle(" Favorites");
            actionBar.setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // initialzing variables
        textView = findViewById(R.id.notFoundText);
        listView = findViewById(R.id.activity_Favorites_Lv);
        progressBar = findViewById(R.id.activity_Favorites_RelativeProgress);

        //clearing static list
        StaticData.myMainDataList.clear();

        //calling WebService
        callWebservice();

        //marking the call as a favourites call
        if (StaticData.firstTimeCallCouchingCenter == false) {
            // The shared isFavCall flag is raised only when StaticData.firstTimeCallCouchingCenter
            // is false, and nothing in this class lowers it again.
            StaticData.isFavCall = true;
        }

        //calling setOnItemClickListener
        listView.setOnItemClickListener(this);
    }

    public void callWebservice() {

        //getting user id from TinyDB and making object of RequestParams
        RequestParams requestParams = new RequestParams();
        // The user id is read from TinyDB under Constants.idUser, and a fixed APPID goes with it
        // on every request.
        requestParams.put("UserID", TinyDB.getInstance(this).getString(Constants.idUser));
        requestParams.put("APPID", "73");

        //Networking
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        String url = "http://m.college-directory.example/API/Colleges_Courses/CollegesAndServices.asmx/GetFavouriteCoursesByUserIDandAPPID";
        // The request is asynchronous and its result is only handled in these callbacks, so the
        // list stays behind the progress overlay until one of them runs.
        asyncHttpClient.get(url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // The parsed reply replaces StaticData.collegesData, whatever the earlier contents
                // were.
                StaticData.collegesData = new Gson().fromJson(responseString, WebData.class);
                // onCreate cleared the shared list, so after this addAll it holds only this reply.
                // With an empty Colleges list the list view is hidden again and the not-found text
                // is shown instead.
                if (!StaticData.collegesData.Colleges.isEmpty()) {
                    //adding to main data list
                    StaticData.myMainDataList.addAll(StaticData.collegesData.Colleges);
                    //calling Custom Adaptor
                    customAdaptor = new CustomAdaptor(StaticData.myMainDataList, getApplicationContext());
                    // The adapter wraps the shared list itself rather than a copy, so deleting
                    // from that list and calling notifyDataSetChanged is enough to update the
                    // rows.
                    listView.setAdapter(customAdaptor);
                } else {
                    listView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("You have not added any favourite university yet.");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure only the overlay is hidden. The toast text depends on the status: 404
                // and 500 get their own messages, and any other code, including a failed
                // connection, gets the generic one.
                progressBar.setVisibility(View.GONE);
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        Intent intentDetailPage = new Intent(getApplicationContext(), ActivityDetailsPage.class);
        // Row i is also index i of StaticData.myMainDataList, because the adapter was built over
        // that list; the details page takes the position from this shared field, not from the
        // Intent.
        StaticData.counchingCenterPosition = i;
        startActivity(intentDetailPage);
    }

    //item selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the Up arrow enabled in onCreate, is treated as going back.
        onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }
    /**
     * The position must be a valid index into the shared list, and that entry needs at least one
     * course list holding at least one course. For position 2, CollegeID is the third college's id
     * and CourseID is getCourseList().get(0).lst.get(0) of that college.
     */
    public  void  callWebserviceforRemove(final  int position){
        progressBar2 = new ProgressDialog(this);
        progressBar2.setMessage("Please wait...");
        // Because the dialog can't be cancelled, the user can't act on the list until one of the
        // handlers dismisses it.
        progressBar2.setCancelable(false);
        progressBar2.show();
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserID", TinyDB.getInstance(this).getString(Constants.idUser));
        requestParams.put("CollegeID", StaticData.myMainDataList.get(position).getId());
        DataCategory categoryData=StaticData.myMainDataList.get(position).getCourseList().get(0);
        requestParams.put("CourseID", categoryData.lst.get(0).getCourseID());
        String url = "http://m.college-directory.example/API/Colleges_Courses/CollegesAndServices.asmx/DeleteCourse";
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.get(url,requestParams, new TextHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if(progressBar2 != null) progressBar2.dismiss();
                JSONObject obj;
                boolean check=false;
                try {
                    obj = new JSONObject(responseString);
                    // When Status is false, the list and adapter stay unchanged and no message is
                    // shown. A reply that isn't JSON, or lacks Status, only prints a stack trace.
                    check =  obj.getBoolean("Status");
                    if(check){
                        // The entry is removed by index, and the adapter is notified afterwards so
                        // the row disappears.
                        StaticData.myMainDataList.remove(position);
                        Toast.makeText(ActivityFavorite.this, "Removed From List", Toast.LENGTH_SHORT).show();
                        customAdaptor.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if(progressBar2 != null) progressBar2.dismiss();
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
