/*
 * Shows the date sheet detail for one board and class. onCreate reads BoardID and ClassID from the
 * launching intent, builds a list whose header holds the detail views, and calls
 * CallWebserviceForDateSheet. The response is parsed with Gson into the shared
 * StaticData.webData_resultsDetail, and setViews reads it to fill the header and to hand its
 * Archives list to the adapter as the rows below. The click handlers read that same shared object,
 * so they rely on a successful response having been stored first. A row tap opens a dialog for
 * that archived entry, the header buttons open the live link or download the position holder image
 * after a runtime permission check, and the note is rendered as HTML in a WebView that passes
 * links and downloads to other apps.
 */
package com.evreren.ba.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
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
import com.evreren.ba.javaClasses.DownloadImage;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_DateSheetDetail extends AppCompatActivity {
    Toolbar toolbar;
    ActionBar actionBar;
    Menu menu;
    TextView headingTv,textView1,textView2,previousTv,previousTextView,textView4,textView3;
    CustomAdaptor_ResultsDetail customAdaptor_resultsDetail;
    ListView LView;
    Button positionHolderBt, ResultBt;
    View myviewHeader;
    RelativeLayout statusRl;
    /**
     * Board and class ids taken from the launching intent, 0 when the extra is absent; the web
     * service calls send both as query parameters.
     */
    int ClassID;
    int BoardID;
    WebView webView;
    /**
     * result carries the space-encoded position holder link from the button click to
     * checkPermissions and to the permission callback, because the download may only start after
     * the permission dialog returns.
     */
    String result,result1;
    ProgressBar progressBar;
    ImageView classImageView,icon,boardLogoIV;
    /**
     * Holds the most recently created instance, set in onCreate, so the static closeAct can finish
     * it from other classes; a newer instance of this screen replaces the older one here.
     */
    static Activity activity;
    int classId,boardID;
    LinearLayout topLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultdetail);
        activity = this;
        // A missing extra gives 0, which CallWebserviceForDateSheet sends as an empty BoardID
        // rather than the number.
        BoardID = getIntent().getIntExtra("BoardID", 0);
        ClassID = getIntent().getIntExtra("ClassID", 0);
        MobileAds.initialize(getApplicationContext(), "2131951658");
        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest2);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        Window window = this.getWindow();
        // setStatusBarColor and the system bar background flag exist only from API 21, so older
        // devices keep their default status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.tranparents));
        }
        progressBar= findViewById(R.id.progressBar);
        //initialization
        LView = (ListView) findViewById(R.id.listView);
        // The header is inflated without a parent and added to the list before any adapter is set;
        // the adapter only arrives in setViews after the response, and the header takes list
        // position 0.
        myviewHeader = getLayoutInflater().inflate(R.layout.activity_resultdetail_header, null);
        LView.addHeaderView(myviewHeader);
        // These views live in the header layout, not the activity layout, so they are looked up on
        // myviewHeader.
        ResultBt = myviewHeader.findViewById(R.id.ResultBt);
        ResultBt.setText("Click here to check this\nDateSheet live");

        positionHolderBt = myviewHeader.findViewById(R.id.positionHolderBt);
        webView= myviewHeader.findViewById(R.id.webviewDetail);
        previousTv = myviewHeader.findViewById(R.id.previousTv);
        textView1 = myviewHeader.findViewById(R.id.textView1);
        textView1.setText("DateSheet Detail");
        boardLogoIV = myviewHeader.findViewById(R.id.boardLogoIV);
        topLL=myviewHeader.findViewById(R.id.topLL);
        statusRl = myviewHeader.findViewById(R.id.statusRl);
        classImageView = myviewHeader.findViewById(R.id.classImageView);
        textView2 = myviewHeader.findViewById(R.id.textView2);
        textView4 = myviewHeader.findViewById(R.id.textView4);
        textView3 = myviewHeader.findViewById(R.id.textView3);
        headingTv = myviewHeader.findViewById(R.id.headingTv);
        icon = myviewHeader.findViewById(R.id.icon);

        if (actionBar != null) {
            actionBar.setTitle("Date Sheet Detail");
            actionBar.setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Only starts the request; the header stays unfilled until onSuccess stores the response
        // and calls setViews.
        CallWebserviceForDateSheet();
        ResultBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Reads the shared DateSheet entry; setViews only makes this button visible when
              // that entry has a non-empty online link.
              Intent intent = new Intent(Activity_DateSheetDetail.this, Activity_Webview.class);
                intent.putExtra("title", StaticData.webData_resultsDetail.DateSheet.getBoardInfo().getName());
                intent.putExtra("url", StaticData.webData_resultsDetail.DateSheet.getOnlineLink());
                startActivity(intent);
            }
        });

        positionHolderBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 String positionHolder = StaticData.webData_resultsDetail.DateSheet.getPositionHolder();
              // Spaces are encoded before the download, e.g. "pos holder.jpg" becomes
              // "pos%20holder.jpg".
              result = positionHolder.replace(" ", "%20");

                // Runtime permissions apply from API 23; on earlier versions they are granted at
                // install, so the download starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissions();
                } else {
                    new DownloadImage(Activity_DateSheetDetail.this).execute(result);
                }
            }
        });

        LView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                if (position != 0) {
                    // The header shifts every row down by one, so list position 3 maps to Archives
                    // index 2.
                    int currentIndex = position - 1;
                    Bundle fragmentBundle = new Bundle();
                    fragmentBundle.putString("name", StaticData.webData_resultsDetail.Archives.get(currentIndex).getBoardInfo().getName());
                    fragmentBundle.putString("onlineLink", StaticData.webData_resultsDetail.Archives.get(currentIndex).getOnlineLink());
                    fragmentBundle.putString("positionHolder", StaticData.webData_resultsDetail.Archives.get(currentIndex).getPositionHolder());
                    fragmentBundle.putString("classImage", StaticData.webData_resultsDetail.Archives.get(currentIndex).getClassImage());
                    fragmentBundle.putString("imageName", StaticData.webData_resultsDetail.Archives.get(currentIndex).getBoardInfo().getImageName());

                    fragmentBundle.putString("heading", StaticData.webData_resultsDetail.Archives.get(currentIndex).getHeading());
                    fragmentBundle.putString("note", StaticData.webData_resultsDetail.Archives.get(currentIndex).getNote());
                    fragmentBundle.putString("expectedDate", StaticData.webData_resultsDetail.Archives.get(currentIndex).getExpectedDate());
                    fragmentBundle.putString("status", StaticData.webData_resultsDetail.Archives.get(currentIndex).getStatus());
                    fragmentBundle.putInt("statusId", StaticData.webData_resultsDetail.Archives.get(currentIndex).getStatusID());

                    // The dialog receives the chosen archive entry only through its arguments
                    // bundle, filled above key by key.
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Dialog_ResultDetail myDialog = new Dialog_ResultDetail();

                    myDialog.setArguments(fragmentBundle);
                    myDialog.show(fragmentManager, "html");
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        // The menu is kept in a field after inflating the share menu.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // Going up closes this screen through the static closeAct and also closes the board
            // list screen, so both leave the back stack.
            closeAct();
            Activity_BoardList.closeAct();
            finish(); // close this activity and return to preview activity (if there is any)
        }
        else if (item.getItemId() == R.id.share) {
            // Shares a plain text message with the store link through the system chooser.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, R.string.app_name);
            intent.putExtra(Intent.EXTRA_TEXT,"Visit this app on play store"+" "+" https://play.google.com/store/apps/details?id=com.evreren.ilmkidunya.results");
            startActivity(Intent.createChooser(intent, "Share using"));        }


        else {
            // Any other menu item also closes this screen.
            finish();
        }
        // The superclass result is returned after every branch above has run.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the header from StaticData.webData_resultsDetail.DateSheet and binds its Archives to
     * the list; it must only run after a response with a non-null DateSheet has been stored, since
     * nearly every line dereferences that entry.
     */
    void setViews()
    {
        // Only status 1 changes the label, colour and icon and may reveal the two buttons; for
        // other statuses these views keep what the layout declares.
        if (StaticData.webData_resultsDetail.DateSheet.getStatusID()==1)
        {   textView3.setText("Date");
            statusRl.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            icon.setImageResource(R.drawable.annicon);
           // The live link button is shown only when the online link is not an empty string.
           if (!StaticData.webData_resultsDetail.DateSheet.getOnlineLink().equals(""))
           {
               ResultBt.setVisibility(View.VISIBLE);
           }
           if (!StaticData.webData_resultsDetail.DateSheet.getPositionHolder().equals(""))
           {
               positionHolderBt.setVisibility(View.VISIBLE);
           }
        }
        // The top section is made visible only once data is present.
        topLL.setVisibility(View.VISIBLE);
        if (StaticData.webData_resultsDetail.DateSheet.getClassImage()!=null) {
            // Spaces in the image link are encoded the same way as the position holder link before
            // Glide loads it; a null link skips the load and leaves the view as it was.
            String myClassImg = StaticData.webData_resultsDetail.DateSheet.getClassImage().replaceAll(" ", "%20");
            Glide.with(this).load(myClassImg).into(classImageView);
        }
        if (StaticData.webData_resultsDetail.DateSheet.getBoardInfo().getImageName()!=null) {
            String myClassImg = StaticData.webData_resultsDetail.DateSheet.getBoardInfo().getImageName().replaceAll(" ", "%20");
            Glide.with(this).load(myClassImg).into(boardLogoIV);
        }
        headingTv.setText(StaticData.webData_resultsDetail.DateSheet.getHeading());
        String data=StaticData.webData_resultsDetail.DateSheet.getNote();
        webViewData(data);
        textView2.setText(StaticData.webData_resultsDetail.DateSheet.getStatus());
        // The literal comes first so the check itself does not throw on a null date; an empty date
        // is shown as "N/A".
        if(!"".equals(StaticData.webData_resultsDetail.DateSheet.getExpectedDate())){
            textView4.setText(StaticData.webData_resultsDetail.DateSheet.getExpectedDate());
        }
        else{
            textView4.setText("N/A");
        }
        previousTv.setText("Previous Datesheets");
        // A new adapter is built on each call, over the Archives list of the freshly parsed
        // object.
        customAdaptor_resultsDetail = new CustomAdaptor_ResultsDetail(StaticData.webData_resultsDetail.Archives, Activity_DateSheetDetail.this);
        LView.setAdapter(customAdaptor_resultsDetail);
    }

    public void CallWebserviceForDateSheet() {
        // Clears the archives of the object currently in StaticData; onSuccess then replaces the
        // whole object with the parsed response.
        StaticData.webData_resultsDetail.Archives.clear();
        RequestParams params = new RequestParams();
        // A board id of 0 is sent as an empty BoardID parameter, otherwise as the number.
        if (BoardID==0){
            params.put("BoardID", "");
        }
        else {
            params.put("BoardID", BoardID);
        }
        params.put("ClassID", ClassID);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://api.results.example/api/Result/resultservices.asmx/GetDateSheetDetail", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                // The progress bar is hidden on both success and failure, so it never stays on
                // screen after a reply.
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                Log.e("Detail", res.toString());
                // The parsed object replaces the shared one that setViews and every click handler
                // read.
                StaticData.webData_resultsDetail = gson.fromJson(res, WebData_ResultsDetail.class);
                // A response without a DateSheet entry closes the screen and shows a toast instead
                // of filling the views.
                if (StaticData.webData_resultsDetail.DateSheet != null) {
                 setViews();
                } else {
                    finish();
                    Toast.makeText(Activity_DateSheetDetail.this, "okay", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // 404 and 500 get their own messages; any other failure status falls through to
                // the general connection message.
                if (statusCode == 404) {
                    Toast.makeText(Activity_DateSheetDetail.this, "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(Activity_DateSheetDetail.this, "Something went wrong at server end   " + t, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Activity_DateSheetDetail.this, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

/**
 * Same flow as CallWebserviceForDateSheet but against the result detail service, and it checks the
 * Result entry instead of DateSheet before calling setViews.
 */
public void CallWebserviceForResult() {
    StaticData.webData_resultsDetail.Archives.clear();
    RequestParams params = new RequestParams();
    if (BoardID==0){
        params.put("BoardID", "");
    }
    else {
        params.put("BoardID", BoardID);
    }
    params.put("ClassID", ClassID);
    Log.e("boardID ",BoardID+" classId"+ClassID);
    AsyncHttpClient client = new AsyncHttpClient();
    client.get("http://api.results.example/api/Result/resultservices.asmx/GetResultDetail", params, new TextHttpResponseHandler() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String res) {
            progressBar.setVisibility(View.GONE);
            Gson gson = new Gson();
            Log.e("Detail", res.toString());
            StaticData.webData_resultsDetail = gson.fromJson(res, WebData_ResultsDetail.class);
            if (StaticData.webData_resultsDetail.Result != null) {
                setViews();
            } else {
                finish();
                Toast.makeText(Activity_DateSheetDetail.this, "Data not found", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
            progressBar.setVisibility(View.GONE);
            if (statusCode == 404) {
                Toast.makeText(Activity_DateSheetDetail.this, "Requested resource not found", Toast.LENGTH_LONG).show();
            } else if (statusCode == 500) {
                Toast.makeText(Activity_DateSheetDetail.this, "Something went wrong at server end   " + t, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Activity_DateSheetDetail.this, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
            }
        }
    });
}
    /**
     * Finishes whichever instance was last stored in activity by onCreate, which lets other
     * screens close this one.
     */
    public static void closeAct(){
        activity.finish();
    }

    /**
     * Renders the note string as HTML in the header WebView with JavaScript on and file and
     * content access off, passing downloads and link taps to other apps.
     */
    public void webViewData(String data) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setSupportZoom(true);
        // CookieManager is a process-wide singleton, so this setting applies to every WebView in
        // the app, not just this one.
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        // Downloads are not saved by the WebView; the link is handed to whatever app handles
        // ACTION_VIEW for it.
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
                // links open in an external app
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                // Returning true tells the WebView the URL was handled, so it does not load the
                // page itself.
                return true;
            }
        });
        webView.requestFocus();
        // with a base URL the note is plain text, so a '#' or '%' in it is not read as part of a URL
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    /**
     * Fetches the position holder page as HTML by its link from the Result entry and opens it in
     * Activity_HtmlWebview.
     */
    public void CallWebserviceHtml() {

            // The dialog is shown before the request and dismissed in both callbacks, so it closes
            // on any reply.
            ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage("Page is loading..");
            pd.show();

        RequestParams params = new RequestParams();
        // The Url parameter is taken from the Result entry, so this call needs a stored response
        // with a non-null Result.
        params.put("Url", StaticData.webData_resultsDetail.Result.getPositionHolder());
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://api.results.example/api/result/resultservices.asmx/GetPositionHolderByUrl", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                if (pd != null) {
                    pd.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    Gson gson = new Gson();
                    Type type = new TypeToken<PositionHolderHtml>() {
                    }.getType();
                    // Only the "Data" object of the reply is parsed; it is stored in StaticData
                    // and its heading and detail are passed on as extras.
                    StaticData.positionHolderHtml = gson.fromJson(jsonObject.getJSONObject("Data").toString(), type);
                    Intent intent = new Intent(Activity_DateSheetDetail.this, Activity_HtmlWebview.class);
                    intent.putExtra("title", StaticData.webData_resultsDetail.Result.getBoardInfo().getName());
                    intent.putExtra("heading", StaticData.positionHolderHtml.getHeading());
                    intent.putExtra("html", StaticData.positionHolderHtml.getDetail());
                    startActivity(intent);
                } catch (JSONException e) {
                    // A reply without a valid "Data" object only prints the stack trace; the
                    // dialog is already dismissed and no screen opens.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                if (pd != null) {
                    pd.dismiss();
                }
                if (statusCode == 404) {
                    Toast.makeText(Activity_DateSheetDetail.this, "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(Activity_DateSheetDetail.this, "Something went wrong at server end   " + t, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Activity_DateSheetDetail.this, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Collects whichever of the internet, read storage and write storage permissions are not yet
     * granted, asks for them together, or starts the download straight away when none are missing.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasInternetAccessPermission = checkSelfPermission(Manifest.permission.INTERNET);
            int ExternalStorageReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int ExternalStorageWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            List<String> permissions = new ArrayList<>();
            if (hasInternetAccessPermission != PackageManager.PERMISSION_GRANTED)

                permissions.add(Manifest.permission.INTERNET);

            if (ExternalStorageReadPermission != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (ExternalStorageWritePermission != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // E.g. if only write storage is missing, the list and the array each hold one entry
            // and the download waits for the permission callback.
            if (permissions.size() > 0) {
                String[] permissons = new String[permissions.size()];
                for (int i = 0; i < permissons.length; i++) {
                    permissons[i] = permissions.get(i);
                }
                // Request code 1 is the one onRequestPermissionsResult checks before starting the
                // download.
                requestPermissions(permissons, 1);
            } else {
                // Every permission is already granted, so the download starts with the encoded
                // link stored in result.
                new DownloadImage(this).execute(result);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the download asked for in checkPermissions starts once the permission dialog closes
        if (requestCode == 1) {
            // Any result for request code 1 starts the download with the link stored in result by
            // the button click.
            new DownloadImage(this).execute(result);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
