/*
 * Shows one article fetched from a web service and then the number of comments on it. onCreate
 * finds the views, sets up the WebView and wires the back, share and comment buttons, and only
 * then calls getArticleDetail. On success that request parses the JSON into articleDetail, fills
 * the header views, renders the body HTML in the WebView and starts callWebserviceForCommentsCount
 * with the article's url slug. The share and comment buttons read articleDetail, so they do
 * nothing until the first request has stored it. Links and downloads inside the article are handed
 * to other apps instead of being opened in the WebView.
 */
package com.evreren.ba.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.ArticleDetailDS;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.WebDataCommentCounts;

import cz.msebera.android.httpclient.Header;

public class ArticleDetail extends AppCompatActivity {

    /**
     * Stays null from creation until the detail request succeeds; the button listeners test for
     * null before using it.
     */
    ArticleDetailDS articleDetail;

    TextView title, category, date, member, commentsCounter;
    ImageView img, back, share, comment, memImg, fav;
    WebView webView;

    /**
     * One modal dialog per detail request; both response callbacks dismiss it.
     */
    ProgressDialog progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.articledetail);
        title = findViewById(R.id.articleDetailTitle);
        category = findViewById(R.id.articleDetailCategory);
        date = findViewById(R.id.articleDetailDate);
        img = findViewById(R.id.articleDetailImg);
        webView = findViewById(R.id.articleDetailWebView);
        back = findViewById(R.id.articleDetailBack);
        member = findViewById(R.id.articleDetailMember);
        memImg = findViewById(R.id.articleDetailMemImg);
        commentsCounter = findViewById(R.id.commentCounterTv);

        // JavaScript is turned on so scripts embedded in the article HTML can run, and zoom lets
        // readers scale wide content.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Affects the process-wide CookieManager singleton, not just this WebView.
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Pages in the WebView cannot read local files; text is drawn at 120 percent of the normal
        // size.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setTextZoom(120);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                Log.e("Links ", url);
                // Returning true tells the WebView it must not load the URL itself, so the article
                // body stays on screen.
                return true;
            }
        });
        share = findViewById(R.id.articleDetailShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing to share until the article has loaded
                if (articleDetail == null) return;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The subject line carries the title and the body carries only the url slug from
                // the response, not a full address.
                intent.putExtra(Intent.EXTRA_SUBJECT, articleDetail.getTitle());
                intent.putExtra(Intent.EXTRA_TEXT, articleDetail.getUrl());

                startActivity(Intent.createChooser(intent, "Share Article"));
            }
        });
        comment = (ImageView) findViewById(R.id.articleDetailComment);
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (articleDetail == null) return;
                Intent i = new Intent(ArticleDetail.this, Activity_CommentList.class);
                // The full page address is built from the slug in the same form that the comment
                // count request uses, so both screens refer to the same page.
                i.putExtra("url", "http://www.studyportal.example/articles/" + articleDetail.getUrl() + ".aspx");
                i.putExtra("name", articleDetail.getTitle());
                startActivity(i);
            }
        });
        // Runs last so every listener is attached before a response can arrive.
        getArticleDetail();
    }

    public void getArticleDetail() {
        progressBar = new ProgressDialog(this);
        progressBar.setMessage("Please wait...");
        // Not cancelable, so the user cannot dismiss it while the request runs; it is closed only
        // by onSuccess or onFailure.
        progressBar.setCancelable(false);
        progressBar.show();
        RequestParams params = new RequestParams();
        // The article id comes from the launching intent; if the extra is absent the request is
        // sent with ArticlesId 0.
        params.put("ArticlesId", getIntent().getIntExtra("id",0));
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.studyportal.example/API/Colleges_Courses/SectionsDetail.asmx/GetArticlesDetailByArticleId_ForApp",
                params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // called when response HTTP status is "200 ok
                if (progressBar != null) {
                    progressBar.dismiss();
                }
                articleDetail = new ArticleDetailDS();
                Gson gson = new Gson();
                // Gson builds a new object from the response, replacing the empty instance created
                // just above.
                articleDetail= gson.fromJson(responseString, ArticleDetailDS.class);
                String imgUrl=articleDetail.getImg();
                // An image is loaded only when the URL is not empty; spaces are encoded first, so
                // "my photo.jpg" becomes "my%20photo.jpg".
                if(!imgUrl.equals("")){
                    imgUrl=imgUrl.replaceAll(" ","%20");
                    // The application context is passed, so the load is not tied to this
                    // activity's lifecycle.
                    Glide.with(getApplicationContext()).load(imgUrl).into(img);
                }
                title.setText(articleDetail.getTitle());
                category.setText(articleDetail.getCategory());
                date.setText(articleDetail.getDate());
                member.setText(articleDetail.getMember());
                String memImgUrl=articleDetail.getMemImg();
                if(!memImgUrl.equals("")){
                    memImgUrl=memImgUrl.replaceAll(" ","%20");
                    Glide.with(getApplicationContext()).load(memImgUrl).into(memImg);
                }

                // The body arrives as HTML text and is rendered directly with a null base URL
                // rather than fetched from an address.
                webView.loadDataWithBaseURL(null, articleDetail.getDetails(), "text/html" ,"UTF-8", null);

                // The count request starts only after the detail succeeds because it needs the
                // article's url slug.
                callWebserviceForCommentsCount(articleDetail.getUrl());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String
                    responseString, Throwable throwable) {
                if (progressBar != null) {
                    progressBar.dismiss();
                }
                // 404 and 500 get their own messages; the 500 message also shows the response
                // body, and any other status, including no connection, gets the general message.
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(),
                            "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(),
                            "Something went wrong at server end    " + responseString,
                            Toast.LENGTH_LONG).show();

                } else {

                    Toast.makeText(
                            getApplicationContext(),
                            "Unexpected Error occcured! [Most common Error: Device might not "
                                    + "be connected to Internet or remote server is not up and running]",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Fetches the number of comments for the article page built from myUrl and shows it in
     * commentsCounter; unlike the detail request it shows no progress dialog.
     */
    public void callWebserviceForCommentsCount(String myUrl) {

        RequestParams params = new RequestParams();
        params.put("url", "http://www.studyportal.example/articles/" + myUrl + ".aspx");
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.studyportal.example/API/Comments_Notification/Comments_Notification.asmx/CommentsCounterByUrl",
                params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // called when response HTTP status is "200 ok
                Gson gson = new Gson();
                // The parsed count is kept in a shared static field, so other screens can read the
                // most recent value.
                StaticData.webDataCommentCounts = gson.fromJson(responseString, WebDataCommentCounts.class);
                // The counter is made visible only once a count has arrived.
                commentsCounter.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the count into text for setText.
                commentsCounter.setText(StaticData.webDataCommentCounts.CommentsCount + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String
                    responseString, Throwable throwable) {
                // Same status mapping as the detail request, except the 500 message omits the
                // response body.
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(),
                            "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(),
                            "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(
                            getApplicationContext(),
                            "Unexpected Error occcured! [Most common Error: Device might not "
                                    + "be connected to Internet or remote server is not up and running]",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
