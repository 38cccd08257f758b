/*
 * Displays a past paper in one of four modes, chosen from intent extras in a fixed priority: a
 * local image file at IMAGE_PATH in a zoomable PhotoView, a list of image URLs from MULIMG whose
 * rows each open MultiPastPaperActivity, a PDF path rendered through the Google Docs viewer in a
 * WebView, or else the URL extra loaded straight into the WebView behind a progress dialog. Only
 * the last mode wires the download and share buttons to this activity's onClick. Download runs a
 * permission check and then passes the URL to DownloadHelper. WebClientClasss closes the dialog
 * once the page finishes loading.
 */
package com.evreren.ba.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.evreren.ba.R;
import com.evreren.ba.customAdaptor.MultiPaperListAdap;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.javaClasses.TouchImageView;
import com.evreren.ba.utils.Helpers;

import ilmkidunya.evreren.com.onlinetestsquizzes.util.DownloadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PaperDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "PaperDetailsActivity";
    Toolbar toolbar;
    ImageView fAvrouite;
    AppBarLayout myAppbar;
    WebView  webView;
    String pdfUrl;
    String title;
    private TextView tv_title;
    TouchImageView fullImage;
    RelativeLayout relativeWebView;
    ImageView imageView;
    private  String imagePath;
    private  String pdfPath;
    ImageView sHare;
    ImageView downLoad;
    ActionBar actionBar;
    ProgressDialog pd;
   RelativeLayout upp_menu;
    Menu menu;
    LinearLayout linear_mutli,linear_download;
    private List<String> imagesUrl=new ArrayList<>();
    private MultiPaperListAdap stringArrayAdapter;
    private ListView listViewImagesUrl;
    private Toolbar tol_multi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_details);

        relativeWebView = findViewById(R.id.relativeWebView);
        linear_mutli=findViewById(R.id.linear_mutli);
        tol_multi = (Toolbar) findViewById(R.id.tol_multi);
        PhotoView photoView = findViewById(R.id.imageView);
        toolbar = (Toolbar) findViewById(R.id.tool);
        tv_title=findViewById(R.id.tv_title);
        listViewImagesUrl=findViewById(R.id.listV_imagesUrl);
        webView = findViewById(R.id.fullimageview);
        downLoad=findViewById(R.id.download);
        upp_menu=findViewById(R.id.sub_menu);
        linear_download=findViewById(R.id.linear_download);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("Past Paper");
        tol_multi.setTitle("Past Paper");

        pdfUrl = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("name");
        imagePath= getIntent().getStringExtra("IMAGE_PATH");
        pdfPath=getIntent().getStringExtra("PDF");
        // getStringArrayListExtra returns null when the extra is absent, so the branch below
        // checks for null before the size.
        imagesUrl =getIntent().getStringArrayListExtra("MULIMG");

        // Branch order decides the mode: if both IMAGE_PATH and PDF are set, only the image is
        // shown.
        if(imagePath!=null){

            relativeWebView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            linear_download.setVisibility(View.VISIBLE);
            File imgFile = new  File(imagePath);

            // If the file does not exist, the PhotoView is shown empty.
            if(imgFile.exists()){

                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                photoView.setImageBitmap(myBitmap);

            }

        }else  if(imagesUrl!=null && imagesUrl.size()>0){
            relativeWebView.setVisibility(View.GONE);
           listViewImagesUrl.setVisibility(View.VISIBLE);
            linear_mutli.setVisibility(View.VISIBLE);
            linear_download.setVisibility(View.GONE);
            stringArrayAdapter = new MultiPaperListAdap(this, imagesUrl);
            listViewImagesUrl.setAdapter(stringArrayAdapter);
            listViewImagesUrl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Each row opens MultiPastPaperActivity with the tapped URL under the "URL"
                    // key.
                    Intent in_another=new Intent(PaperDetailsActivity.this,MultiPastPaperActivity.class);
                    in_another.putExtra("URL",imagesUrl.get(i));
                    startActivity(in_another);
                }
            });

        }else if(pdfPath!=null){
            upp_menu.setVisibility(View.VISIBLE);
            relativeWebView.setVisibility(View.VISIBLE);
            linear_download.setVisibility(View.GONE);

            webView.getSettings().setJavaScriptEnabled(true);
            // The PDF path is appended as it is to the viewer's url parameter; the viewer renders
            // the document as a web page the WebView can show.
            String url = "http://drive.google.com/viewerng/viewer?embedded=true&url=" + pdfPath;
            webView.loadUrl(url);

        }
        else {
             // The dialog field is created only in this branch, which is also the only one that
             // installs WebClientClasss to dismiss it.
             pd = new ProgressDialog(this);
            pd.setMessage("Loading PastPaper");
            // The dialog cannot be cancelled by the user, so only code closes it: offline mode, a
            // missing URL, or a finished page load.
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.show();


            photoView.setVisibility(View.GONE);
            // With the toolbar hidden, the backArrow image supplies back navigation instead.
            toolbar.setVisibility(View.GONE);
            relativeWebView.setVisibility(View.VISIBLE);
            linear_download.setVisibility(View.GONE);
            ImageView img_back = (ImageView) findViewById(R.id.backArrow);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();

                }
            });

            sHare=findViewById(R.id.share);
            // Download and share react only in this mode, because these are the only places the
            // listeners are registered.
            downLoad.setOnClickListener(this);
            sHare.setOnClickListener(this);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            CookieManager.getInstance().setAcceptCookie(true);
            webView.getSettings().setAllowFileAccess(false);

            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.requestFocus();


            if (StaticData.offlinemode) {
                upp_menu.setVisibility(View.GONE);
                // no page is loaded offline, so nothing else would close the dialog
                pd.dismiss();

            } else {
                // A missing URL closes the dialog at once and shows a toast, because no page load
                // would ever close it.
                if (pdfUrl == null) {
                    pd.dismiss();
                    Toast.makeText(this, "No resource avaliable", Toast.LENGTH_SHORT).show();

                } else {
                    // Only spaces are encoded, e.g. "paper 1.pdf" becomes "paper%201.pdf".
                    pdfUrl=pdfUrl.replace(" ","%20");

                    upp_menu.setVisibility(View.VISIBLE);
                    linear_download.setVisibility(View.GONE);

                    relativeWebView.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.GONE);


                    // The client must be set before loadUrl so that onPageFinished reaches it and
                    // dismisses the dialog.
                    WebClientClasss webClient = new WebClientClasss();
                    webView.setWebViewClient(webClient);
                    webView.loadUrl(pdfUrl);
                }
            }
        }


    }


    /**
     * Used only in the URL-loading mode, where the dialog field has been created.
     */
    public class WebClientClasss extends WebViewClient{

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pd.dismiss();
            pd.cancel();
        }
    }
    /**
     * Starts MainActivity and closes this screen, so back navigation does not return here.
     */
    public void resume(){
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {

        // Only the download and share ids act; any other id is ignored.
        int id = v.getId();
        if (id != R.id.download) {
            if (id == R.id.share) {
                final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                // The shared text is the space-encoded page URL.
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, pdfUrl);
                startActivity(Intent.createChooser(shareIntent, "Share using"));
            }
        }else {
            checkPermissions();

        }
    }

    private void checkPermissions() {
        // The download starts only from the onGranted callback, so nothing is fetched without the
        // permission.
        Permissions.check(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                // The MIME type is derived from the URL by Helpers.getMimeType before the download
                // starts.
                DownloadHelper.downloadFile(pdfUrl, Helpers.getMimeType(pdfUrl), PaperDetailsActivity.this);
                DownloadHelper.setDownloadTaskListener(new DownloadHelper.DownloadingTask() {
                    @Override
                    public void onDownloadComplete() {

                    }

                    @Override
                    public void onDownloadFailed() {

                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
               // Only the first result is checked; an empty result array shows nothing.
               if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(getApplicationContext(), "Grant Permission to Download PastPaper", Toast.LENGTH_LONG).show();
                  }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       // The Up arrow behaves like back and returns true to consume the event; other items go to
       // the default handling.
       if(item.getItemId()==android.R.id.home){

            onBackPressed();

               return  true;
        }
        return super.onOptionsItemSelected(item);
    }
}
