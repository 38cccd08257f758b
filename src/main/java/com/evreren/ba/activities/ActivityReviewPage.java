/*
 * Shows one college's header details and a paged list of its reviews fetched from a web service.
 * The college is StaticData.myMainDataList at StaticData.counchingCenterPosition, both set by the
 * screen that opened this one. callWebservice requests page reviewRow and appends each reply to
 * the shared StaticData.reviewdataList. The first non-empty reply creates the adapter, and later
 * replies only notify it. A scroll listener raises reviewRow and asks for the next page when the
 * list rests at its end, while FlagForStopWebserviceCallTwiceInScroll blocks a second request
 * while one is pending. Frag_ReviewPageOne, opened by the post-review button, calls callOnreturn
 * to reload from page zero.
 */
package com.evreren.ba.activities;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.customAdaptor.CustomAdaptorReviewPage;
import com.evreren.ba.dataStructures.Data;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.WebDataReview;
import com.evreren.ba.fragments.Frag_ReviewPageOne;

import cz.msebera.android.httpclient.Header;

public class ActivityReviewPage extends AppCompatActivity {
    /**
     * Page index sent as Row. It starts at 0, rises by one for each end-of-list load, drops by one
     * when a page comes back empty or fails, and callOnreturn resets it to 0.
     */
    int reviewRow=0;
    /**
     * Counts taps on the review-count text for the hidden dialog in its click listener.
     */
    int reviewNumberTaps=0;
    CustomAdaptorReviewPage customAdaptorReviewPage;
    //Widgets
    TextView collegeName,rating,postReviewButton;
    RatingBar ratingBar;
    ImageView country;
    LinearLayout ll;
    ListView listView;
    /**
     * Stays true until the first non-empty reply builds the adapter, and nothing sets it true
     * again afterwards.
     */
    boolean firstTimeCall;
    ProgressBar progressBar,lvProgressBar;
    //ActionBar
    Toolbar toolbar;
    ActionBar actionBar;
    TextView reviewNumber;
    //variables
    int currentFirstVisibleItem, currentVisibleItemCount, currentTotalItemCount, currentScrollState;
    /**
     * Starts unset and becomes true when a reply arrives in either handler. isScrollCompleted sets
     * it false just before each page request.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll;

    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //calling layout
        setContentView(R.layout.activity_reviewpage);

           //initializing static list
            StaticData.reviewdataList.clear();

        //initilaizing variables
        firstTimeCall=true;

        //initializing widgets
        collegeName = (TextView) findViewById(R.id.custom_listviewMainTv);
        rating = (TextView) findViewById(R.id.custom_listviewRating);
        country = (ImageView) findViewById(R.id.custom_listviewIV);
        ratingBar = (RatingBar)findViewById(R.id.custom_listviewRatingBar);
        ll = (LinearLayout)findViewById(R.id.custom_listviewLinearLay);
        progressBar = (ProgressBar)findViewById(R.id.activity_reviewpageProgressBar);
        lvProgressBar = (ProgressBar)findViewById(R.id.activity_reviewpageLvProgressBar);
        listView = (ListView)findViewById(R.id.activity_reviewpageLv);
        //calling Webservice
        callWebservice();

        //initializing widgets
        reviewNumber = (TextView)findViewById(R.id.activity_reviewpageReviewTv);

        //initializing toolbar "Actionbar"
        toolbar= (Toolbar) findViewById(R.id.activity_DetailPagetoolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        //calling back button
        if (actionBar != null) {
            actionBar.setTitle("Review");
            actionBar.setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        postReviewButton = (TextView)findViewById(R.id.activty_ReviewpagePostReveiwButton);
        //post review clicklistener
        postReviewButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //calling dialog
                Frag_ReviewPageOne  alertDialog = new Frag_ReviewPageOne();
                // STYLE_NO_TITLE drops the dialog's title bar. The dialog is shown through the
                // framework fragment manager, matching the android.app DialogFragment style used
                // here.
                alertDialog.setStyle(DialogFragment.STYLE_NO_TITLE,0);
                alertDialog.show(getFragmentManager(), "Post Your Review");
            }
        });


        //calling setDataInViews
        setDataInViews();

        //initializing listener of scrolling listview
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // The end-of-list check runs only on scroll-state changes, using the positions
                // saved by the latest onScroll.
                currentScrollState = scrollState;
                //checking is it scroll end or not
                isScrollCompleted();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentFirstVisibleItem=firstVisibleItem;
                currentVisibleItemCount=visibleItemCount;
                currentTotalItemCount=totalItemCount;
            }

            private void isScrollCompleted() {
                // A page is loaded only when the last visible row reaches the total, no request is
                // pending, rows are visible and scrolling has stopped. For example, first 15,
                // visible 5 and total 20 give 20 >= 20, so Row 1 is requested.
                if (((currentFirstVisibleItem + currentVisibleItemCount) >= currentTotalItemCount) && FlagForStopWebserviceCallTwiceInScroll == true && currentVisibleItemCount > 0 && currentScrollState == SCROLL_STATE_IDLE) {
                    //setting adaptor progressbar visible in the end of Listview
                    lvProgressBar.setVisibility(View.VISIBLE);
                    //row icerement for padding
                    reviewRow++;
                    //flag set false
                    FlagForStopWebserviceCallTwiceInScroll = false;
                    callWebservice();
                }
            }
        });

        reviewNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps 1 to 10 count the value up to 10, and tap 11 shows the dialog, then resets
                // to 0 and counts to 1. After that, each further tenth tap shows it again.
                if(reviewNumberTaps==10){
                    reviewNumberTaps=0;
                    //cerating Old Alert Dialog Insted Using Frag
                    AlertDialog alertDialog;
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityReviewPage.this);
                    builder.setTitle("Developer!");
                    builder.setMessage("Lead Android Developer Sam Example\nEmail : developer@mail.example\n\n Date: 2 Nov 2016")
                            .setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        //setting Ok button click listener
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                reviewNumberTaps++;
            }
        });

    }

    //item selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }

    // the college whose reviews are shown (ActivityReviewPage_Dashboard names another)
    Data college() {
        // Looked up again on each call, so the header and every request follow the current shared
        // position, which must be a valid index.
        return StaticData.myMainDataList.get(StaticData.counchingCenterPosition);
    }

    public void setDataInViews(){
        collegeName.setText(college().getName());
        rating.setText("" + college().getRating());
        ratingBar.setRating(college().getRating());
        String imageUrl = "" + college().getImage();
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        // Tints the third layer of the rating bar's drawable, its filled-progress layer.
        stars.getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);
        // Spaces in the image path are percent-encoded before Glide loads it, for example "a
        // b.png" becomes "a%20b.png".
        String encodUrl= imageUrl.replaceAll(" ", "%20");
        Glide.with(getApplicationContext()).load(encodUrl).into(country);
        // The whole rating row is hidden only when the rating is exactly 0.0.
        if (0.0 == college().getRating()) {
            ll.setVisibility(View.GONE);
        }
    }

    public void callWebservice(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("CollegeID", college().getId());
        requestParams.put("Row", reviewRow);
        //Networking
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        String url = "http://m.college-directory.example/API/Colleges_Courses/CollegesAndServices.asmx/GetCollegesReviewByCollegeID";
        asyncHttpClient.get(url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The flag is reset before anything else, on success here and in onFailure too, so
                // the next scroll to the end can ask for another page.
                FlagForStopWebserviceCallTwiceInScroll=true;
                progressBar.setVisibility(View.GONE);
                lvProgressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                //making Gson objects
                StaticData.collegesReviews = new Gson().fromJson(responseString, WebDataReview.class);
                // Each page is appended to the shared list. The count shown is the total that the
                // first stored review reports, not the number of rows loaded.
                if (!StaticData.collegesReviews.Colleges.isEmpty()) {
                    StaticData.reviewdataList.addAll(StaticData.collegesReviews.Colleges);
                    //calling custom adaptor FIrst Time
                    if (firstTimeCall) {
                        customAdaptorReviewPage = new CustomAdaptorReviewPage(StaticData.reviewdataList, getApplicationContext());
                        listView.setAdapter(customAdaptorReviewPage);
                        firstTimeCall = false;
                        //getting total review number from webservice using static list
                        reviewNumber.setText(StaticData.reviewdataList.get(0).getTotalRecords() + " Review");

                    } else {
                        //getting total review number from webservice using static list
                        reviewNumber.setText(StaticData.reviewdataList.get(0).getTotalRecords() + " Review");
                        customAdaptorReviewPage.notifyDataSetChanged();
                    }
                }
                else{
                    // An empty page rolls reviewRow back one step, so the next end-of-list scroll
                    // asks for the same page number again. For example, an empty page 3 sets it to
                    // 2, and the next scroll raises it back to 3.
                    Toast.makeText(getApplicationContext(), "Reviews Not Found", Toast.LENGTH_SHORT).show();
                    //on upawori scroll back to intial value in case of review not found
                    if(reviewRow!=0){
                        //decrementing reviewRow
                        --reviewRow;
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                FlagForStopWebserviceCallTwiceInScroll=true;
                // the page did not come: the next scroll asks for it again
                if(reviewRow!=0){
                    --reviewRow;
                }
                progressBar.setVisibility(View.GONE);
                lvProgressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // The same status-to-message mapping as the success-less paths elsewhere: 404,
                // 500, or a generic message for anything else, including no connection.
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

    //call from Frag_ReviewPageOne
    public void callOnreturn(){
        //making at 0 reviewRow
        reviewRow=0;
        //calling progressBar
        progressBar.setVisibility(View.VISIBLE);
        // After the first load, firstTimeCall is false, so this reload appends into the cleared
        // list and only notifies the existing adapter instead of building a new one.
        listView.setVisibility(View.GONE);
        //clearing list
        StaticData.reviewdataList.clear();
        //calling callWebservice
        callWebservice();
    }
}
