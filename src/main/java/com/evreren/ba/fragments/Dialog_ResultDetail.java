/*
 * Shows one result entry as a title-less dialog built from fragment arguments: status text,
 * expected date, heading, two Glide-loaded images and an HTML note rendered in a WebView. When the
 * argument statusId is 1, the status strip is recoloured and the two action buttons can appear.
 * One button opens the online link in Activity_Webview. The other passes the space-escaped
 * positionHolder value to DownloadImage, going through a runtime permission request on API 23 and
 * above. CallWebserviceHtml is a separate path: it fetches position-holder HTML from a web
 * service, stores the first record in StaticData and opens Activity_HtmlWebview.
 */
package com.evreren.ba.fragments;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.activities.Activity_HtmlWebview;
import com.evreren.ba.activities.Activity_Webview;
import com.evreren.ba.dataStructures.PositionHolderHtml;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.javaClasses.DownloadImage;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Dialog_ResultDetail extends DialogFragment {

    ImageView cross, boardLogoIV, classImageView,icon;
    Button ResultBt, positionHolderBt;
    TextView textView1, textView2, textView4, headingTv;
    String error = "";
    RelativeLayout statusRl;
    boolean successful;
    LinearLayout topLL;
    WebView webView;
    /**
     * Holds the positionHolder argument with each space turned into %20. It is set in onCreateView
     * and read by both download paths: the button click and onRequestPermissionsResult.
     */
    String result;
    ProgressBar progressBar;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_resultdetail, group, false);

        // requestFeature has to run before the dialog's content view is set, which is why it sits
        // here in onCreateView rather than in onStart.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cross = (ImageView) view.findViewById(R.id.cross);
        ResultBt = (Button) view.findViewById(R.id.ResultBt);
        positionHolderBt = (Button) view.findViewById(R.id.positionHolderBt);
        // The arguments must carry positionHolder; a missing key gives null and replace throws.
        // Only spaces are escaped, e.g. "top 10.jpg" becomes "top%2010.jpg", while other URL
        // characters pass through unchanged.
        String positionHlder = getArguments().getString("positionHolder");
        result = positionHlder.replace(" ", "%20");
        boardLogoIV = (ImageView) view.findViewById(R.id.boardLogoIV);
        topLL = (LinearLayout) view.findViewById(R.id.topLL);
        statusRl = (RelativeLayout) view.findViewById(R.id.statusRl);
        classImageView = (ImageView) view.findViewById(R.id.classImageView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        textView2 = (TextView) view.findViewById(R.id.textView2);
        textView4 = (TextView) view.findViewById(R.id.textView4);
        headingTv = (TextView) view.findViewById(R.id.headingTv);

        icon = (ImageView) view.findViewById(R.id.icon);

        webView = (WebView) view.findViewById(R.id.webviewDetail);

        textView1 = (TextView) view.findViewById(R.id.textView1);
        textView1.setText("Status");

        // setViews reads the argument bundle into the cached views, so it must run after every
        // view field above is assigned.
        setViews();

        ResultBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the online link with the result name as the title, then closes this dialog
                // so it does not stay behind the new activity.
                Intent intent = new Intent(getActivity(), Activity_Webview.class);
                intent.putExtra("title", getArguments().getString("name"));
                intent.putExtra("url", getArguments().getString("onlineLink"));
                startActivity(intent);
                dismiss();
            }
        });

        positionHolderBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Below API 23 permissions are granted at install time, so the download starts
                // directly; from API 23 it goes through checkPermissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    checkPermissions();
                } else {

                    new DownloadImage(getActivity()).execute(result);
                }
            }
        });

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        return view;
    }

    /**
     * Only statusId 1 gets the primary colour, the icon and possibly the buttons; for any other id
     * this method leaves their colour, icon and visibility as they are. Each string argument used
     * with equals or replaceAll here must be present, or a NullPointerException follows.
     */
    void setViews() {

        if (getArguments().getInt("statusId") == 1) {
            statusRl.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            icon.setImageResource(R.drawable.annicon);

            // Each button is shown only when its link is non-empty; this method never hides a
            // button.
            if (!getArguments().getString("onlineLink").equals("")) {
                ResultBt.setVisibility(View.VISIBLE);
            }
            if (!getArguments().getString("positionHolder").equals("")) {
                positionHolderBt.setVisibility(View.VISIBLE);
            }
        }

        topLL.setVisibility(View.VISIBLE);

        String img = getArguments().getString("classImage");
        // replaceAll takes a regex, but a single space matches only itself, so this works the same
        // as replace.
        String classImage = img.replaceAll(" ", "%20");
        Glide.with(getActivity()).load(classImage).into(classImageView);

        String img2 = getArguments().getString("imageName");
        String boardLogo = img2.replaceAll(" ", "%20");
        Glide.with(getActivity()).load(boardLogo).into(boardLogoIV);

        headingTv.setText(getArguments().getString("heading"));

        String data = getArguments().getString("note");
        // The note is HTML; webViewData sets up the WebView and then loads it.
        webViewData(data);

        textView4.setText(getArguments().getString("expectedDate"));
        textView2.setText(getArguments().getString("status"));

    }


    /**
     * Runs once the dialog window exists, so this size wins over the default dialog width: full
     * width, with height wrapped to the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Renders the HTML note inside the dialog. It is loaded with no base URL, so relative links and
     * images in the note do not resolve against a server.
     */
    public void webViewData(String data) {
        WebSettings wSettings = webView.getSettings();
        // JavaScript is turned on so that scripts inside the note can run.
        wSettings.setJavaScriptEnabled(true);
        wSettings.setLoadWithOverviewMode(true);
        wSettings.setSupportZoom(true);
        wSettings.setBuiltInZoomControls(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebChromeClient(new WebChromeClient());
        wSettings.setAllowFileAccess(true);
        // Download links in the note are not fetched by the WebView; each one is handed to the
        // system as an ACTION_VIEW intent.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        // Returning true after starting the intent means a tapped link never navigates inside the
        // WebView; every link goes to an external app.
        webView.setWebViewClient(new WebViewClient() {
            @Override

            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                return true;
            }
        });
        webView.requestFocus();
        // with a base URL the note is plain text, so a '#' or '%' in it is not read as part of a URL
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }


    /**
     * Requests only the permissions not yet granted, with request code 1. The download starts here
     * when nothing is missing, else once the permission dialog closes.
     */
    private void checkPermissions() {

        // The same API level check is repeated because checkSelfPermission and requestPermissions
        // only exist from API 23; below that level this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            List<String> listPermissionsNeeded = new ArrayList<>();
            // INTERNET is a normal permission granted at install time, so it usually passes this
            // check; the storage permissions are the ones the user is asked for.
            if (getActivity().checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.INTERNET);
            }
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }


            if (listPermissionsNeeded.size() > 0) {

                // Copies the list into an array for requestPermissions; for example, two missing
                // storage permissions give an array of length 2.
                String[] permissionsArr = new String[listPermissionsNeeded.size()];
                for (int i = 0; i < listPermissionsNeeded.size(); i++) {
                    permissionsArr[i] = listPermissionsNeeded.get(i);
                }
                requestPermissions(permissionsArr, 1);

            } else {

                new DownloadImage(getActivity()).execute(result);
            }
        }
    }

    /**
     * For request code 1 the download starts without looking at grantResults, using the escaped
     * URL kept in result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            new DownloadImage(getActivity()).execute(result);
        }
    }

    /**
     * Shows a progress dialog and sends the positionHolder argument as the Url query parameter of
     * a GET request. On success the Data array of the JSON reply is parsed with Gson. Only the
     * first PositionHolderHtml is used: it is stored in StaticData.positionHolderHtml, and its
     * heading and detail go to Activity_HtmlWebview as extras.
     */
    public void CallWebserviceHtml() {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage("Page is loading..");
        pd.show();
        RequestParams params = new RequestParams();


        // Unlike the field result, this value keeps its spaces; RequestParams encodes query values
        // itself.
        String url = getArguments().getString("positionHolder");
        params.put("Url", url);


        String urlHtml = "http://m.studyportal.example/api/result/resultservices.asmx/GetPositionHolderByUrl";

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(urlHtml, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                if (pd != null) {
                    pd.dismiss();
                }
                // A reply that is not a JSON object, or that has no Data key, throws
                // JSONException, which is only logged. The progress dialog is dismissed first in
                // either case.
                try {
                    JSONObject obj = new JSONObject(response );
                    Gson gson = new Gson();
                    TypeToken<ArrayList<PositionHolderHtml>> token = new TypeToken<ArrayList<PositionHolderHtml>>() {
                    };
                    ArrayList<PositionHolderHtml> holders = gson.fromJson(obj.getJSONArray("Data").toString(), token.getType());

                    // A null or empty Data array opens nothing and leaves
                    // StaticData.positionHolderHtml unchanged.
                    if (holders != null && !holders.isEmpty()) {
                        StaticData.positionHolderHtml = holders.get(0);

                        Intent intent = new Intent(getActivity(), Activity_HtmlWebview.class);

                        intent.putExtra("title", getArguments().getString("name"));
                        intent.putExtra("heading", StaticData.positionHolderHtml.getHeading());
                        intent.putExtra("html", StaticData.positionHolderHtml.getDetail());

                        startActivity(intent);
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable t) {
                if (pd != null) {
                    pd.dismiss();
                }
                // 404 and 500 get their own messages; every other failure code falls through to
                // the generic message.
                if (statusCode == 404) {
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getActivity(), "Something went wrong at server end   " + t, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
