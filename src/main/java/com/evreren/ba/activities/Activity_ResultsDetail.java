/*
 * Shows the detail of one result announcement, picked by the board and class ids in the Intent,
 * with earlier results listed below it. onCreate inflates a header holding the WebView, buttons
 * and images, adds it to the ListView and starts CallWebservice. On success the response is stored
 * in StaticData.webData_resultsDetail, and setViews fills the header and sets the adapter over its
 * Archives. The buttons, list taps and CallWebserviceHtml all read that shared object, so they
 * rely on the first request having finished. A static reference lets closeAct finish the most
 * recently created instance from another screen.
 */
package com.evreren.ba.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.customAdaptor.CustomAdaptor_ResultsDetail;
import com.evreren.ba.dataStructures.PositionHolderHtml;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.WebData_ResultsDetail;
import com.evreren.ba.fragments.Dialog_ResultDetail;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

public class Activity_ResultsDetail extends AppCompatActivity {
    ListView LView;
    View myviewHeader;
    WebView webView;
    LinearLayout topLL;
    RelativeLayout statusRl;
    TextView textView1, textView2, textView4, textView3, previousTv, headingTv;
    ImageView icon, boardLogoIV, classImageView;
    CustomAdaptor_ResultsDetail customAdaptor_resultsDetail;
    Button ResultBt, positionHolderBt;
    ProgressBar progressBar;
    ActionBar actionBar;
    Toolbar toolbar;
    Menu menu;
    /**
     * BoardID and ClassID come from the Intent and are the query values for the detail request.
     */
    int BoardID, ClassID, classId;
    /**
     * Holds the last instance whose onCreate ran, so closeAct can finish it without an instance
     * reference.
     */
    static Activity activity;
    ImageView btn_back;
    int boardID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultdetail);
        activity = this;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        btn_back=(ImageView)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing extra gives 0, and CallWebservice sends an empty BoardID in that case.
        BoardID = getIntent().getIntExtra("BoardID", 0);
        ClassID = getIntent().getIntExtra("ClassID", 0);


        progressBar = findViewById(R.id.progressBar);
        LView = (ListView) findViewById(R.id.listView);

        // The header is inflated without a parent and added before setViews sets the adapter, so
        // it occupies list position 0.
        myviewHeader = getLayoutInflater().inflate(R.layout.activity_resultdetail_header, null);

        LView.addHeaderView(myviewHeader);
        ResultBt = (Button) myviewHeader.findViewById(R.id.ResultBt);
        positionHolderBt = (Button) myviewHeader.findViewById(R.id.positionHolderBt);

        webView = (WebView) myviewHeader.findViewById(R.id.webviewDetail);

        previousTv = (TextView) myviewHeader.findViewById(R.id.previousTv);
        previousTv.setText("Previous Results");
        boardLogoIV = (ImageView) myviewHeader.findViewById(R.id.boardLogoIV);
        topLL = (LinearLayout) myviewHeader.findViewById(R.id.topLL);
        statusRl = (RelativeLayout) myviewHeader.findViewById(R.id.statusRl);
        classImageView = (ImageView) myviewHeader.findViewById(R.id.classImageView);
        textView2 = (TextView) myviewHeader.findViewById(R.id.textView2);
        textView4 = (TextView) myviewHeader.findViewById(R.id.textView4);
        textView3 = (TextView) myviewHeader.findViewById(R.id.textView3);
        headingTv = (TextView) myviewHeader.findViewById(R.id.headingTv);
        icon = (ImageView) myviewHeader.findViewById(R.id.icon);

        // The request starts before the click listeners are attached, but its callbacks run on the
        // main thread after onCreate has returned.
        CallWebservice();

        // ResultBt is made visible only in setViews, when the status id is 1 and the online link
        // is not empty, so a click reads data that has already been fetched.
        ResultBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Activity_ResultsDetail.this, Activity_Webview.class);
                intent.putExtra("title", StaticData.webData_resultsDetail.Result.getBoardInfo().getName());
                intent.putExtra("url", StaticData.webData_resultsDetail.Result.getOnlineLink());
                startActivity(intent);

            }
        });
        // Made visible only when the position-holder link is not empty; a click fetches that
        // page's HTML.
        positionHolderBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallWebserviceHtml();
            }
        });

        LView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the list header
                if (position != 0) {
                    // The header shifts every row down by one, so list position 3 maps to Archives
                    // index 2.
                    int i = position - 1;

                    // Copies the archived entry's fields into the arguments of
                    // Dialog_ResultDetail, which is shown under the tag "html".
                    Bundle bundle = new Bundle();
                    bundle.putString("name", StaticData.webData_resultsDetail.Archives.get(i).getBoardInfo().getName());
                    bundle.putString("onlineLink", StaticData.webData_resultsDetail.Archives.get(i).getOnlineLink());
                    bundle.putString("positionHolder", StaticData.webData_resultsDetail.Archives.get(i).getPositionHolder());
                    bundle.putString("classImage", StaticData.webData_resultsDetail.Archives.get(i).getClassImage());
                    bundle.putString("imageName", StaticData.webData_resultsDetail.Archives.get(i).getBoardInfo().getImageName());
                    bundle.putString("heading", StaticData.webData_resultsDetail.Archives.get(i).getHeading());
                    bundle.putString("note", StaticData.webData_resultsDetail.Archives.get(i).getNote());
                    bundle.putString("expectedDate", StaticData.webData_resultsDetail.Archives.get(i).getExpectedDate());
                    bundle.putString("status", StaticData.webData_resultsDetail.Archives.get(i).getStatus());
                    bundle.putInt("statusId", StaticData.webData_resultsDetail.Archives.get(i).getStatusID());
                    FragmentManager fm = getSupportFragmentManager();
                    Dialog_ResultDetail dial = new Dialog_ResultDetail();
                    dial.setArguments(bundle);
                    dial.show(fm, "html");
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        // Keeps the inflated menu for later use by the activity.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home also finishes the board list through its static closeAct, and then this screen
        // finishes. Share sends the app name and a fixed store link. Any other item just finishes
        // this screen.
        if (item.getItemId() == android.R.id.home) {
            Activity_BoardList.closeAct();
            finish();
        } else if (item.getItemId() == R.id.share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

            intent.putExtra(Intent.EXTRA_TEXT, "Visit this app on play store " + " https://play.google.com/store/apps/details?id=com.example.results");
            startActivity(Intent.createChooser(intent, "Share using"));
        } else {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called only after Result has been checked as non-null. A status id of 1 relabels the date
     * field, recolours the status bar, swaps the icon and may reveal the two buttons. Every other
     * status keeps the layout defaults for these views.
     */
    void setViews() {

        if (StaticData.webData_resultsDetail.Result.getStatusID() == 1) {

            textView3.setText("Date");
            statusRl.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            icon.setImageResource(R.drawable.annicon);
            if (!StaticData.webData_resultsDetail.Result.getOnlineLink().equals("")) {
                ResultBt.setVisibility(View.VISIBLE);
            }
            if (!StaticData.webData_resultsDetail.Result.getPositionHolder().equals("")) {
                positionHolderBt.setVisibility(View.VISIBLE);
            }
        }

        topLL.setVisibility(View.VISIBLE);
        // Only spaces are encoded before Glide loads the image, so "class 9.png" becomes
        // "class%209.png".
        String classURl = StaticData.webData_resultsDetail.Result.getClassImage().replaceAll(" ", "%20");
        Glide.with(this).load(classURl).into(classImageView);


        String logoUrl = StaticData.webData_resultsDetail.Result.getBoardInfo().getImageName().replaceAll(" ", "%20");
        Glide.with(this).load(logoUrl).into(boardLogoIV);

        headingTv.setText(StaticData.webData_resultsDetail.Result.getHeading());
        webViewData(StaticData.webData_resultsDetail.Result.getNote());
        textView2.setText(StaticData.webData_resultsDetail.Result.getStatus());

        textView4.setText(StaticData.webData_resultsDetail.Result.getExpectedDate());

        // With no archives, the "Previous Results" label is hidden, but the adapter is still set,
        // so the header still shows.
        if (StaticData.webData_resultsDetail.Archives.isEmpty()) {
            previousTv.setVisibility(View.GONE);
        }
        // The adapter gets the Archives list of the object now stored in StaticData.
        customAdaptor_resultsDetail = new CustomAdaptor_ResultsDetail(StaticData.webData_resultsDetail.Archives, this);
        LView.setAdapter(customAdaptor_resultsDetail);
    }

    public void CallWebservice() {

        // Empties the archive list left in StaticData by an earlier detail screen. onSuccess later
        // replaces the whole object with the new response.
        StaticData.webData_resultsDetail.Archives.clear();


        RequestParams params = new RequestParams();
        // A BoardID of 0 is sent as an empty value and any other value as the number. ClassID is
        // always sent, even when it is 0.
        if (BoardID == 0) {
            params.put("BoardID", "");
        } else {
            params.put("BoardID", BoardID);
        }

        params.put("ClassID", ClassID);

        Log.e("boardID ", BoardID + " classId" + ClassID);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.portal.example/api/Result/resultservices.asmx/GetResultDetail", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String data) {
                // The progress bar is hidden on both the success path and the failure path.
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                Log.e("Detail", data.toString());
                // A response whose Result is null means there is no detail to show, so the screen
                // closes and a toast is shown.
                StaticData.webData_resultsDetail = gson.fromJson(data, WebData_ResultsDetail.class);
                if (StaticData.webData_resultsDetail.Result != null) {
                    setViews();
                } else {
                    finish();
                    Toast.makeText(Activity_ResultsDetail.this, "Data not found", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String data, Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                // 404 and 500 get their own messages, and the 500 message includes the throwable.
                // Every other status, including a lost connection, gets the generic message.
                if (statusCode == 404) {

                    Toast.makeText(Activity_ResultsDetail.this, "Requested resource not found", Toast.LENGTH_LONG).show();

                } else if (statusCode == 500) {

                    Toast.makeText(Activity_ResultsDetail.this, "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();

                } else {

                    Toast.makeText(Activity_ResultsDetail.this, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();

                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Finishes whichever instance was stored last in activity.
     */
    public static void closeAct() {
        activity.finish();
    }

    /**
     * Sets up the header WebView and loads the result note into it. Links tapped in the note open
     * in another app, because shouldOverrideUrlLoading sends ACTION_VIEW and returns true.
     * Downloads are passed out the same way.
     */
    public void webViewData(String data) {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings();
        CookieManager.getInstance().setAcceptCookie(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowFileAccess(true);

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
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true; // then it is not handled by default action
            }
        });

        // After focus is requested, a null note becomes an empty string. Jsoup.clean with the
        // relaxed safelist keeps common formatting tags and drops scripts and unlisted attributes,
        // so "<p onclick=x>Hi</p><script>s</script>" loads as "<p>Hi</p>".
        webView.requestFocus();
        // with a base URL the note is plain text, so a '#' or '%' in it is not read as part of a URL
        webView.loadDataWithBaseURL(null, Jsoup.clean(data == null ? "" : data, Safelist.relaxed()), "text/html", "UTF-8", null);

    }

    /**
     * Shows a blocking progress dialog and requests the position-holder page for the link in
     * Result. The dialog is dismissed on both success and failure. The reply must be a JSON object
     * with a "Data" member, which is stored as StaticData.positionHolderHtml and passed to
     * Activity_HtmlWebview as a heading and HTML.
     */
    public void CallWebserviceHtml() {

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Page is loading..");
        pd.show();

        RequestParams params = new RequestParams();
        params.put("Url", StaticData.webData_resultsDetail.Result.getPositionHolder());

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.portal.example/api/result/resultservices.asmx/GetPositionHolderByUrl", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                if (pd != null) {
                    pd.dismiss();
                }
                try {

                    JSONObject jsonObj = new JSONObject(response);
                    Gson gson = new Gson();
                    // The TypeToken yields the PositionHolderHtml type that Gson maps the "Data"
                    // object onto.
                    StaticData.positionHolderHtml = gson.fromJson(jsonObj.getJSONObject("Data").toString(), new TypeToken<PositionHolderHtml>() {
                    }.getType());
                    Intent intent = new Intent(Activity_ResultsDetail.this, Activity_HtmlWebview.class);
                    intent.putExtra("title", StaticData.webData_resultsDetail.Result.getBoardInfo().getName());
                    intent.putExtra("heading", StaticData.positionHolderHtml.getHeading());
                    intent.putExtra("html", StaticData.positionHolderHtml.getDetail());
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the reply is not JSON or has no "Data" object; no page is
                    // opened.
                    Toast.makeText(Activity_ResultsDetail.this, "Data not found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String data, Throwable throwable) {
                if (pd != null) {
                    pd.dismiss();
                }
                // The failure messages follow the same status rules as in CallWebservice.
                if (statusCode == 404) {
                    Toast.makeText(Activity_ResultsDetail.this, "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(Activity_ResultsDetail.this, "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Activity_ResultsDetail.this, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
