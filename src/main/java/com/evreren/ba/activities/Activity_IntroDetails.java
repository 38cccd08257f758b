/*
 * Shows one article as plain text in a WebView and fetches how many comments it has. onCreate
 * reads the article HTML, its URL and its name from the launching Intent.
 * removeHtmlTagesFromString strips the tags, and the text is then escaped and loaded into the
 * WebView. The share and comment icons reuse the same url and name. callWebserviceForCommentsCount
 * makes an asynchronous request, stores the parsed count in the shared StaticData holder and then
 * shows it in commentsCounter.
 */
package com.evreren.ba.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.WebDataCommentCounts;

import cz.msebera.android.httpclient.Header;

import org.jsoup.Jsoup;

public class Activity_IntroDetails extends AppCompatActivity {
    WebView webView;
    String htmlData;
    Toolbar toolbar;
    ActionBar actionBar;
    String name;
    ImageView shareIv, commnetsIv;
    String url;
    TextView commentsCounter;
    ProgressDialog pd = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introdetails);
        // Each extra is read once here. A missing extra gives null, and url is used later by
        // sharing, by the comments screen and by the count request.
        htmlData = getIntent().getStringExtra("htmlData");
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        Log.e("Link2", ";;" + url);
        commentsCounter = findViewById(R.id.commentCounterTv);

        shareIv = findViewById(R.id.shareIv);

        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(name);
            actionBar.setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        commnetsIv = findViewById(R.id.commnetsIv);


        webView = (WebView) findViewById(R.id.articleDetail);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        // Text zoom is a percentage, so 120 draws text at 1.2 times its normal size.
        webView.getSettings().setTextZoom(120);
        CookieManager.getInstance().setAcceptCookie(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowFileAccess(true);

        // A download started inside the page is not saved here; its URL is handed to another app
        // with ACTION_VIEW.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent intentPdf = new Intent(Intent.ACTION_VIEW);
                intentPdf.setData(Uri.parse(url));
                startActivity(intentPdf);
            }
        });
        // Each followed link is loaded into this same WebView rather than opened in another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });

        // Tags are removed first, and htmlEncode then escapes the remaining characters so the text
        // shows literally. For example, "<p>Fees &amp; dates</p>" becomes the text "Fees & dates",
        // which is encoded back to "Fees &amp; dates", and the WebView renders "Fees & dates".
        String plainText = removeHtmlTagesFromString(htmlData);
        webView.loadDataWithBaseURL(null, TextUtils.htmlEncode(plainText), "text/html", "UTF-8", null);
        new MyWebViewClient();
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject gets the fixed word and the body gets the name and link. For
                // example, name "Admissions" gives "ICS Admissions Visit Link for Details "
                // followed by url.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "ICS";
                String shareSub = "ICS " + name + " Visit Link for Details " + url;
                intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                intent.putExtra(Intent.EXTRA_TEXT, shareSub);
                startActivity(Intent.createChooser(intent, "Share using"));
            }
        });
        commnetsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment list is opened with the same url and name, so it refers to the
                // article shown here.
                Intent intent = new Intent(getApplicationContext(), Activity_CommentList.class);
                intent.putExtra("url", url);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
        // The count request is started last, after commentsCounter has been looked up, because
        // onSuccess writes to that view.
        callWebserviceForCommentsCount(url);
    }

    /**
     * Every menu item, the home arrow included, leaves this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Allows navigation only when the link's host equals the one string checked; every other host
     * is blocked. The key-event override returns true, which tells the WebView not to handle key
     * events itself.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String Host = uri.getHost();
            if (Host.equals("www.google.com")) {
                // Let the WebView load google.com pages itself
                return false;
            }
            // Block loading of every other link
            return true;
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return true;
        }
    }

    /**
     * Dismisses the progress dialog, if one is held, before the activity goes away.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (pd != null) {
            pd.dismiss();
        }
    }

    /**
     * Sends the article URL as the "url" query parameter. On success the JSON is parsed into
     * WebDataCommentCounts, kept in StaticData for other screens and shown as text. A 404 response
     * shows a toast, a 500 response is only logged, and any other failure shows the generic
     * connection message.
     */
    public void callWebserviceForCommentsCount(String url) {
        RequestParams params = new RequestParams();
        params.put("url", url);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.portal.example/API/Comments_Notification/Comments_Notification.asmx/CommentsCounterByUrl", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String data) {
                StaticData.webDataCommentCounts = new Gson().fromJson(data, WebDataCommentCounts.class);
                commentsCounter.setVisibility(View.VISIBLE);
                commentsCounter.setText(StaticData.webDataCommentCounts.CommentsCount + "");
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String data, Throwable throwable) {
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Log.d("serverEror", "something went wrong at server end");
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Jsoup parses the markup and text() returns only the visible text, with whitespace
     * normalised, so "<b>Hi</b>  <i>there</i>" becomes "Hi there".
     */
    public static String removeHtmlTagesFromString(String html) {
        return Jsoup.parse(html).text();
    }
}
