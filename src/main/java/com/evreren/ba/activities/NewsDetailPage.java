/*
 * Shows one news item from the shared StaticData.newsDataList, picked by the "position" intent
 * extra, with its image, title, date and an HTML body in a WebView. Links tapped inside the body
 * open in Activity_Webview, and downloads are handed to any app that handles ACTION_VIEW. The
 * comment icon opens Activity_CommentList for the item's URL and heading, while an asynchronous
 * GET fetches the comment count for that same URL, stores the parsed result in StaticData and
 * shows it. The share icon sends heading, date and URL as plain text. The list must already hold
 * an entry at the given position when the screen starts.
 */
package com.evreren.ba.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.AnalyticsApp;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.WebDataCommentCounts;

import cz.msebera.android.httpclient.Header;

public class NewsDetailPage extends AppCompatActivity {


    ActionBar actionBar;
    Toolbar toolbar;
    ImageView img;
    TextView title;
    TextView date;
    WebView details;
    int position;

    ProgressDialog progressBar;

    ImageView comment;
    ImageView shareIv;

    TextView commentsCounter;

    LinearLayout jobsdetailProgressbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsdetailspage);



        // Every later lookup indexes StaticData.newsDataList with this value; a missing extra
        // gives 0, the first item.
        position = getIntent().getIntExtra("position", 0);
        toolbar = findViewById(R.id.activity_articlePageToolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(" News Article");
            actionBar.setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        img = findViewById(R.id.articleImage);
        title = findViewById(R.id.articleTitle);
        date = findViewById(R.id.articleDate);
        details = findViewById(R.id.articleDetail);
        jobsdetailProgressbar = findViewById(R.id.jobsdetailProgressbar);

        // JavaScript runs inside the article HTML, while file access stays off for the content
        // loaded below.
        details.getSettings().setJavaScriptEnabled(true);
        details.getSettings().setLoadWithOverviewMode(true);

        CookieManager.getInstance().setAcceptCookie(true);
        details.setWebChromeClient(new WebChromeClient());
        details.getSettings().setAllowFileAccess(false);
        // The WebView does no downloading itself; the URL goes to whichever app handles
        // ACTION_VIEW for it.
        details.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        details.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // open every clicked link in the separate web view screen
                Intent i = new Intent(NewsDetailPage.this,Activity_Webview.class);
                i.putExtra("url",url);
                startActivity(i);
                // Returning true stops the WebView from loading the URL itself, so the article
                // stays on screen behind the new activity.
                return true;

            }
        });


        // Only spaces are encoded before Glide loads the URL, e.g. "a b.jpg" becomes "a%20b.jpg";
        // other characters pass through as they are.
        String url = StaticData.newsDataList.get(position).getLargeImage().replaceAll(" ", "%20");
        Glide.with(this).load(url).into(img);
        // The indicator is hidden right after the Glide request is issued, not when the image
        // arrives.
        jobsdetailProgressbar.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
        title.setText(StaticData.newsDataList.get(position).getShortDescription());
        date.setText(StaticData.newsDataList.get(position).getDate());
        // With a null base URL, relative links in the HTML are not resolved against any site; the
        // string is read as UTF-8 HTML.
        details.loadDataWithBaseURL(null, StaticData.newsDataList.get(position).getLongDescription(), "text/html", "UTF-8", null);


        // This must be assigned before the count request starts at the call below, because its
        // success callback writes to it.
        commentsCounter = findViewById(R.id.commentCounterTv);

        comment = findViewById(R.id.pastPapersDetailComment);
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), Activity_CommentList.class);
                intent.putExtra("url", StaticData.newsDataList.get(position).getNewsUrl());
                intent.putExtra("name", StaticData.newsDataList.get(position).getHeading());
                startActivity(intent);
            }
        });


        // The request runs asynchronously, so the counter stays hidden until a successful response
        // arrives.
        callWebserviceForCommentsCount(StaticData.newsDataList.get(position).getNewsUrl());



        shareIv = (ImageView) findViewById(R.id.shareIv);
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "MCAT");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, StaticData.newsDataList.get(position).getHeading()
                  +"\nPoster date "+ StaticData.newsDataList.get(position).getDate()+
                  "\n Visit website for more detail" +StaticData.newsDataList.get(position).getNewsUrl());
                startActivity(Intent.createChooser(sharingIntent, "Share using"));


            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the Up arrow, is treated as a back press.
        onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }




    /**
     * Sends the article URL as the "url" query parameter and parses the JSON reply with Gson into
     * WebDataCommentCounts.
     */
    public void callWebserviceForCommentsCount(String url){

        RequestParams params = new RequestParams();
        params.put("url", url);

        AsyncHttpClient client = new AsyncHttpClient();



        client.get("http://m.api-host.example/API/Comments_Notification/Comments_Notification.asmx/CommentsCounterByUrl",params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {



            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                Gson gson = new Gson();
                // The shared StaticData.webDataCommentCounts is overwritten by each successful
                // call.
                StaticData.webDataCommentCounts = gson.fromJson(responseString,WebDataCommentCounts.class);
                commentsCounter.setVisibility(View.VISIBLE);
                // Concatenating with "" turns the count into a String, so setText receives text.
                commentsCounter.setText(""+StaticData.webDataCommentCounts.CommentsCount);



            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                // Only 404 and 500 get specific messages; any other code, such as one from a
                // failed connection, gets the generic one.
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                }

                else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   ", Toast.LENGTH_LONG).show();

                }

                else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();

                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The shared AnalyticsApp.count grows by one on every back press, and the remainder modulo
        // 3 cycles 0, 1, 2; e.g. count 4 gives 1 and leaves count at 5.
        int adsCount =AnalyticsApp.count++ % 3;



    }
}
