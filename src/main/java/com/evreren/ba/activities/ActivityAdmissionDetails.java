/*
 * Shows one admission notice passed in through Intent extras (name, dates, image, link) as a list
 * header, and pages its user comments beneath it from a web service. Comments build up in the
 * shared StaticData.commentsDataList, which onCreate clears together with the page counter
 * StaticData.ActivityAdmissionDetailsCommentsRow before the first request. Scrolling to the last
 * row bumps the counter and calls callWebservice again. The response handlers hide the spinners,
 * allow scroll loads again through FlagForStopWebserviceCallTwiceInScroll, append results, and
 * step the counter back when a page brings nothing. Tapping a comment copies it and its child
 * comments into StaticData for Activity_CommentDetails.
 */
package com.evreren.ba.activities;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.AnalyticsApp;
import com.evreren.ba.KotlinClasses.ImageZoomActivity;
import com.evreren.ba.R;
import com.evreren.ba.customAdaptor.CustomAdaptorDiscussList;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.WebDataComments;
import com.evreren.ba.fragments.ShowAllCoursesInAdmission;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class ActivityAdmissionDetails extends AppCompatActivity implements AdapterView.OnItemClickListener{
    ImageView Image;
    ListView LView;
    ArrayList<String> values;
    /**
     * Values copied from the launching Intent's extras; url is both the key sent to the comments
     * service and the link placed in the shared text.
     */
    String name,date,lDAte,LImage,url;
    TextView title,sDate,lDate,Tvs;
    ImageView zoomIv;
    ImageView shareIv;
    ImageView coursesIv;
    ProgressBar progressBar;
    ProgressBar commentProgressBar;
    ProgressBar progressBarLv;
    CustomAdaptorDiscussList customAdaptorDiscussList;
    View myviewHeader;
    Toolbar toolbar;
    ActionBar actionBar;
    /**
     * Guard against overlapping page requests: false while a request started by scrolling is
     * pending, set back to true by both response handlers.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admissiondetailpage);

        // Starts the Mobile Ads SDK before any views are set up.
        MobileAds.initialize(getApplicationContext(), "2131951658");

        LView=(ListView)findViewById(R.id.activity_admissiondetailpageLv);
        toolbar=(Toolbar)findViewById(R.id.activity_admissiondetailpageToolBar);
        FlagForStopWebserviceCallTwiceInScroll = true;
        // The comment list and page counter are static and outlive this activity, so they are
        // reset here; otherwise comments of a previously viewed notice would stay in the list and
        // the first request would ask for a later page.
        StaticData.commentsDataList.clear();
        StaticData.ActivityAdmissionDetailsCommentsRow = 0;
        name=getIntent().getStringExtra("Name");
        date=getIntent().getStringExtra("Date");
        lDAte=getIntent().getStringExtra("Ldate");
        LImage=getIntent().getStringExtra("LImage");
        url=getIntent().getStringExtra("Url");



        // The notice's views sit in this header, so they scroll together with the comments; the
        // header takes list position 0, which onItemClick relies on.
        myviewHeader= getLayoutInflater().inflate(R.layout.activity_admissiondetails,null);
        LView.addHeaderView(myviewHeader);

        values=new ArrayList<>();
        title=(TextView)findViewById(R.id.mainTv);
        sDate=(TextView)findViewById(R.id.dateTv);

        lDate=(TextView)findViewById(R.id.lastDateTv);
        Tvs=(TextView)findViewById(R.id.Tvs);
        Image=(ImageView)findViewById(R.id.mainIV);
        zoomIv=(ImageView)findViewById(R.id.zoomIV);
        shareIv=(ImageView)findViewById(R.id.shareIv);
        coursesIv=(ImageView)findViewById(R.id.coursesIV);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        commentProgressBar=(ProgressBar)findViewById(R.id.commentsProgressBar);
        progressBarLv=(ProgressBar)findViewById(R.id.activity_admissiondetailpageProgressBarLv);

        setSupportActionBar(toolbar);
        actionBar=getSupportActionBar();
        if(actionBar!=null) {
            actionBar.setTitle("Admission Detail");
            actionBar.setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Fills the header before the adapter is attached and the first comment request is sent.
        setValueInView();

        // Both the zoom icon and the image itself open ImageZoomActivity with the LImage string as
        // received, without the space encoding used in setValueInView.
        zoomIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent(getApplicationContext(),ImageZoomActivity.class);
                intent.putExtra("image_resource",LImage);
                startActivity(intent);
            }
        });
        Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),ImageZoomActivity.class);
                intent.putExtra("image_resource",LImage);
                startActivity(intent);
            }
        });

        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareIntent();
            }
        });
        coursesIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the course list as a dialog without a title bar, through the framework
                // fragment manager.
                ShowAllCoursesInAdmission dialogFragment = new ShowAllCoursesInAdmission();
                dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE,0);
                dialogFragment.show(getFragmentManager(),"Courses");


            }
        });

        // The adapter wraps the shared list itself, so appending to StaticData.commentsDataList
        // and calling notifyDataSetChanged is how each new page appears.
        customAdaptorDiscussList=new CustomAdaptorDiscussList(StaticData.commentsDataList,getApplicationContext());
        LView.setAdapter(customAdaptorDiscussList);
        // The first request goes out with Row 0, as reset above.
        callWebservice();

        LView.setOnItemClickListener(this);
        LView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // the last comment is on screen: load the next page (Row)
                if (scrollState == SCROLL_STATE_IDLE && FlagForStopWebserviceCallTwiceInScroll
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Cleared before the request so that another idle event at the bottom cannot
                    // start a second request; e.g. with Row 0 shown, reaching the end sends Row 1,
                    // and further idle events are ignored until a response arrives.
                    FlagForStopWebserviceCallTwiceInScroll = false;
                    progressBarLv.setVisibility(View.VISIBLE);
                    StaticData.ActivityAdmissionDetailsCommentsRow++;
                    callWebservice();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });


    }
    /**
     * Every menu item, including the Up arrow, is handled as a back press.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed()
    {
        finish();
        super.onBackPressed();
        // Advances the shared AnalyticsApp.count on each back press.
        int rem=AnalyticsApp.count++ % 3;

    }

    /**
     * Concatenating with an empty string turns a missing LImage into the text null instead of
     * throwing; spaces become %20 so the address loads, e.g. a b.jpg becomes a%20b.jpg.
     */
    public void setValueInView()
    {

        title.setText(name);
        sDate.setText("Date: "+date);
        lDate.setText("Last Date: "+lDAte);
        String imageUrl= ""+LImage;
        String encodedUrl = imageUrl.replaceAll(" ", "%20");

        Glide.with(this).load(encodedUrl).into(Image);

        // The spinner is hidden once the load is handed to Glide, which works asynchronously, not
        // when the image has arrived.
        progressBar.setVisibility(View.GONE);
        Image.setVisibility(View.VISIBLE);

    }

    /**
     * Shares plain text made of the notice name and its url through the system chooser.
     */
    private void shareIntent()
    {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "FSC-Eng");
        sendIntent.putExtra(Intent.EXTRA_TEXT, name+" Visit Link for Details "+url);
        startActivity(Intent.createChooser(sendIntent, "Share using"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if(position!=0)
        {
            // the list header occupies position 0
            position=position-1;
            // The list is cleared before refilling so replies of a previously opened comment are
            // not carried over; text goes through extras while replies go through this shared
            // list. E.g. tapping list position 3 opens commentsDataList index 2.
            StaticData.childCommentPass.clear();
            Intent intentComment=new Intent(getApplicationContext(),Activity_CommentDetails.class);
            intentComment.putExtra("Comment", StaticData.commentsDataList.get(position).getComments());
            intentComment.putExtra("CommentInfo", StaticData.commentsDataList.get(position).getName()+"  "+StaticData.commentsDataList.get(position).getDate());
            intentComment.putExtra("commentType",""+StaticData.commentsDataList.get(position).getCommentType());


            StaticData.childCommentPass.addAll( StaticData.commentsDataList.get(position).getChildComments());

            startActivity(intentComment);
        }

    }

    /**
     * Requests the page of comments for url whose number is
     * StaticData.ActivityAdmissionDetailsCommentsRow; the call returns at once, and the handlers
     * below later update the list and may change the counter.
     */
    public void callWebservice()
    {
        RequestParams params = new RequestParams();
        // Concatenation sends the text null when the Url extra was absent.
        params.put("Url", ""+url);
        Log.e("URL: ",url);
        params.put("Row", StaticData.ActivityAdmissionDetailsCommentsRow);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.portal.example/API/Comments_Notification/Comments_Notification.asmx/GetCommentsByUrl", params, new TextHttpResponseHandler()
        {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response)
            {
                // Both spinners are hidden whichever request this was, the first load or a scroll
                // load.
                commentProgressBar.setVisibility(View.GONE);
                progressBarLv.setVisibility(View.GONE);
                FlagForStopWebserviceCallTwiceInScroll=true;

                // called when response HTTP status is "200 OK"; a body without the comments list counts as none
                try {
                    StaticData.commentsData=new Gson().fromJson(response,WebDataComments.class);
                } catch (JsonParseException e) {
                    StaticData.commentsData=null;
                }
                if (StaticData.commentsData == null || StaticData.commentsData.Comments == null) StaticData.commentsData=new WebDataComments();

                // A non-empty page is appended after the comments already shown, and the Tvs label
                // is made visible.
                if(!StaticData.commentsData.Comments.isEmpty())
                {
                    StaticData.commentsDataList.addAll(StaticData.commentsData.Comments);
                    Tvs.setVisibility(View.VISIBLE);

                    customAdaptorDiscussList.notifyDataSetChanged();
                }
                else if(StaticData.ActivityAdmissionDetailsCommentsRow!=0)
                {
                    // An empty later page means the end was passed: the counter steps back so the
                    // next bottom scroll asks for the same page again instead of skipping ahead.
                    // E.g. Row 3 empty puts the counter back to 2, and the next scroll requests 3
                    // again; Row 0 is left alone so it never goes below zero.
                    --StaticData.ActivityAdmissionDetailsCommentsRow;
                }



            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {

                commentProgressBar.setVisibility(View.GONE);
                progressBarLv.setVisibility(View.GONE);
                FlagForStopWebserviceCallTwiceInScroll=true;
                // the page did not come: the next scroll asks for it again
                if(StaticData.ActivityAdmissionDetailsCommentsRow!=0)
                {
                    --StaticData.ActivityAdmissionDetailsCommentsRow;
                }
                // 404 and 500 get their own messages; every other status shows the general
                // connection message.
                if(statusCode == 404){
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                }

                else if(statusCode == 500){
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                }

                else{
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }

        });

    }
}
