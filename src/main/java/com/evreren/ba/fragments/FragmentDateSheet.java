/*
 * Shows the date-sheet detail for the board saved in TinyDB, for a fixed class id, inside a
 * ListView whose header holds the current entry and whose rows list older entries. onCreateView
 * wires the views and, when a board is set, starts CallWebserviceForDateSheet; its reply is parsed
 * with Gson into the shared StaticData.webData_DatesheetDetail, and setViews then fills the header
 * and the row adapter from that object. Header buttons and row taps all read that same static
 * object, so they rely on a reply having arrived. The position-holder button downloads an image
 * through DownloadImage, after a runtime permission check on Android M and later.
 * CallWebserviceForResult and CallWebserviceHtml work against the Result part of the same object.
 */
package com.evreren.ba.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.activities.Activity_HtmlWebview;
import com.evreren.ba.activities.Activity_Webview;
import com.evreren.ba.customAdaptor.CustomAdaptor_ResultsDetail;
import com.evreren.ba.dataStructures.PositionHolderHtml;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.WebData_ResultsDetail;
import com.evreren.ba.javaClasses.DownloadImage;
import com.evreren.ba.newActivities.PrefSettingAcitivity;
import com.evreren.ba.utils.TinyDB;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xdroid.toaster.Toaster;

public class FragmentDateSheet extends Fragment
{
   ListView	LView;
	View myviewHeader;
	static Activity activity;
	private String dbdata = "";
	TextView textView1, textView2, textView4,textView3, headingTv, previousTv;
	ImageView boardLogoIV, classImageView,icon;
	WebView webView;
	LinearLayout topLL;
	/**
	 * Sent as ClassID in every request; nothing in this class changes it.
	 */
	int ClassID = 81;
	RelativeLayout statusRl;
	Button ResultBt, positionHolderBt;
	TextView previousTextView;
	/**
	 * result holds the encoded position-holder URL between the button tap and the permission
	 * callback, since either of them may start the download from it.
	 */
	String result, boardId, result1;
	CustomAdaptor_ResultsDetail CA;
	/**
	 * Hidden by whichever response handler runs first; nothing here shows it again.
	 */
	ProgressBar progressBar;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v=inflater.inflate(R.layout.fragment_date_sheed, container, false);
		// String.valueOf of an int never gives null or an empty string, so of the three tests
		// below only equals("0") can match.
		boardId= String.valueOf(TinyDB.getInstance(getActivity()).getInt("University_key"));
		progressBar =(ProgressBar)v.findViewById(R.id.progressBar);

		LView = (ListView) v.findViewById(R.id.listView);
		// The header is added before any adapter is set (setViews sets it later); it takes list
		// position 0, which shifts every archive row down by one.
		myviewHeader=getLayoutInflater().inflate(R.layout.activity_resultdetail_header, null);
		LView.addHeaderView(myviewHeader);

		ResultBt=(Button)myviewHeader.findViewById(R.id.ResultBt);
		ResultBt.setText("Click here to check this\nDateSheet live");
		positionHolderBt=(Button)myviewHeader.findViewById(R.id.positionHolderBt);
		webView = (WebView) myviewHeader.findViewById(R.id.webviewDetail);
		previousTv = (TextView)myviewHeader.findViewById(R.id.previousTv);
		textView1 = (TextView)myviewHeader.findViewById(R.id.textView1);
		textView1.setText("DateSheet Detail");
		boardLogoIV = (ImageView)myviewHeader.findViewById(R.id.boardLogoIV);
		topLL = (LinearLayout)myviewHeader.findViewById(R.id.topLL);
		statusRl  = (RelativeLayout)myviewHeader.findViewById(R.id.statusRl);
		classImageView  = (ImageView)myviewHeader.findViewById(R.id.classImageView);
		textView2 = (TextView)myviewHeader.findViewById(R.id.textView2);
		textView4 = (TextView)myviewHeader.findViewById(R.id.textView4);
		textView3 = (TextView)myviewHeader.findViewById(R.id.textView3);
		headingTv = (TextView)myviewHeader.findViewById(R.id.headingTv);
		icon = (ImageView) myviewHeader.findViewById(R.id.icon);

		// Without a board no request is made; the settings screen opens instead and the header
		// stays unfilled.
		if (boardId == "" || boardId == null || boardId.equals("0"))
		{

			PrefSettingAcitivity.startSettings(getActivity());
			Toaster.toast("You didn't select the Board.");

		}else
		{
			CallWebserviceForDateSheet();

		}
		// Reads DateSheet from the static reply object, so it works only after setViews has run,
		// which is also where this button is made visible when an online link exists.
		ResultBt.setOnClickListener(view -> {
			Intent intent = new Intent(getActivity(),Activity_Webview.class);
			intent.putExtra("title",  StaticData.webData_DatesheetDetail.DateSheet.getBoardInfo().getName());
			intent.putExtra("url",  StaticData.webData_DatesheetDetail.DateSheet.getOnlineLink());
			startActivity(intent);
		});
		positionHolderBt.setOnClickListener(view -> {

			// Spaces become %20 so the path is usable as a URL, e.g. "a b.jpg" becomes
			// "a%20b.jpg"; the value is kept in the field for onRequestPermissionsResult.
			result=(StaticData.webData_DatesheetDetail.DateSheet.getPositionHolder()).replace(" ", "%20");
			// Below M there are no runtime permissions, so the download starts at once.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				checkPermissions();

			}else
			{
			new DownloadImage(getActivity()).execute(result);
			}});

		LView.setOnItemClickListener((adapterView, view, i, l) -> {

					// position 0 is the list header
					if(i==0)
					{

					}else
					{
						Bundle b;
						// Turns the list position into an Archives index: tapping position 3 opens
						// Archives.get(2).
						i--;
						b=new Bundle();
						b.putString("name", StaticData.webData_DatesheetDetail.Archives.get(i).getBoardInfo().getName());
						b.putString("onlineLink", StaticData.webData_DatesheetDetail.Archives.get(i).getOnlineLink());
						b.putString("positionHolder", StaticData.webData_DatesheetDetail.Archives.get(i).getPositionHolder());
						b.putString("classImage", StaticData.webData_DatesheetDetail.Archives.get(i).getClassImage());
						b.putString("imageName", StaticData.webData_DatesheetDetail.Archives.get(i).getBoardInfo().getImageName());
						b.putString("heading", StaticData.webData_DatesheetDetail.Archives.get(i).getHeading());
						b.putString("note", StaticData.webData_DatesheetDetail.Archives.get(i).getNote());
						b.putString("expectedDate", StaticData.webData_DatesheetDetail.Archives.get(i).getExpectedDate());
						b.putString("status", StaticData.webData_DatesheetDetail.Archives.get(i).getStatus());
						b.putInt("statusId", StaticData.webData_DatesheetDetail.Archives.get(i).getStatusID());
						// Each archive field is put in the Bundle under its own key, so
						// Dialog_ResultDetail reads them from its arguments rather than from
						// StaticData.
						FragmentManager manager = getActivity().getSupportFragmentManager();
						Dialog_ResultDetail dialog=new Dialog_ResultDetail();
						dialog.setArguments(b);
						dialog.show(manager,"html");
					}
				});
		return v;
	}
	
	/**
	 * Fills the header and list from StaticData.webData_DatesheetDetail, so callers must check
	 * first that DateSheet is set. Only status id 1 changes the label, colour and icon and can
	 * reveal the two buttons, and each button appears only when its own link is non-empty.
	 */
	void setViews()
	{
		if(StaticData.webData_DatesheetDetail.DateSheet.getStatusID()==1)
		{
			textView3.setText("Date");
			statusRl.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			icon.setImageResource(R.drawable.annicon);
			if(!StaticData.webData_DatesheetDetail.DateSheet.getOnlineLink().equals(""))
			{
				ResultBt.setVisibility(View.VISIBLE);
			}
			if(!StaticData.webData_DatesheetDetail.DateSheet.getPositionHolder().equals(""))
			{
				positionHolderBt.setVisibility(View.VISIBLE);
			}
		}
		topLL.setVisibility(View.VISIBLE);
		// Spaces in image paths are encoded as %20 before Glide loads them; a null path leaves
		// that image view as inflated.
		if(StaticData.webData_DatesheetDetail.DateSheet.getClassImage() !=null  )
		{
			    String imageUrl=StaticData.webData_DatesheetDetail.DateSheet.getClassImage();
			    imageUrl=imageUrl.replaceAll(" ", "%20");
			     Glide.with(this).load(imageUrl).into(classImageView);
		}
		if (StaticData.webData_DatesheetDetail.DateSheet.getBoardInfo().getImageName() != null)
		{
			String imageUrl1=StaticData.webData_DatesheetDetail.DateSheet.getBoardInfo().getImageName();
			imageUrl1=imageUrl1.replaceAll(" ", "%20");
			Glide.with(getActivity()).load(imageUrl1).into(boardLogoIV);
		}
		headingTv.setText(StaticData.webData_DatesheetDetail.DateSheet.getHeading());
		webViewData(StaticData.webData_DatesheetDetail.DateSheet.getNote());
		textView2.setText(StaticData.webData_DatesheetDetail.DateSheet.getStatus());
		// An empty expected date is shown as N/A.
		if(!"".equals(StaticData.webData_DatesheetDetail.DateSheet.getExpectedDate()))
		{
			textView4.setText(StaticData.webData_DatesheetDetail.DateSheet.getExpectedDate());
		}else
		{
			textView4.setText("N/A");
		}
		previousTv.setText("Previous Datesheets");
		// Rows come from Archives, in the order the reply lists them.
		CA = new CustomAdaptor_ResultsDetail(StaticData.webData_DatesheetDetail.Archives, getActivity());
		LView.setAdapter(CA);
	}


		/**
		 * Sends BoardID and ClassID as a GET query; the reply is handled only in the callbacks
		 * below.
		 */
		public void CallWebserviceForDateSheet()
		{
			RequestParams params = new RequestParams();
			if (boardId=="0")
				params.put("BoardID", "");
			else
				params.put("BoardID", boardId);
			params.put("ClassID", ClassID);
			Log.e("boardID " , boardId + " classId" + ClassID);
			AsyncHttpClient client = new AsyncHttpClient();
			client.get("https://m.service.example/api/Result/resultservices.asmx/GetDateSheetDetail", params, new TextHttpResponseHandler()
			{

				@Override
				public void onStart()
				{

				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) 
				{
					// The spinner is hidden before the isAdded check, so it is hidden even when
					// the fragment has already gone.
					progressBar.setVisibility(View.GONE);
					// the screen may have been left before the answer came
					if (!isAdded()) return;

					Gson gson = new Gson();
					Log.e("Detail", responseString);
					// The parsed reply replaces the shared static object, which the click handlers
					// and setViews read later.
					StaticData.webData_DatesheetDetail = gson.fromJson(responseString, WebData_ResultsDetail.class);
                    // Without a DateSheet nothing is filled in and no message is given, unlike
                    // CallWebserviceForResult.
                    if(StaticData.webData_DatesheetDetail.DateSheet != null) {
                        setViews();
                    }

				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable arg3) 
				{
					progressBar.setVisibility(View.GONE);
					if (!isAdded()) return;
					// 404 and 500 get their own text, the 500 text with the Throwable appended;
					// every other code gets the generic connectivity message.
					if (statusCode == 404) {
						Toast.makeText(getActivity(),
								"Requested resource not found", Toast.LENGTH_LONG).show();
					}

					else if (statusCode == 500) {
						Toast.makeText(getActivity(),
								"Something went wrong at server end   "+arg3, Toast.LENGTH_LONG)
								.show();
					}
					else {
						Toast.makeText(
								getActivity(),
								"Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
								Toast.LENGTH_LONG).show();
					}
				}
			});
		}

	/**
	 * Same request shape as CallWebserviceForDateSheet but against the result endpoint, writing
	 * into the same static field; it tests Result instead of DateSheet and shows Data not found
	 * when Result is absent.
	 */
	public void CallWebserviceForResult()
	{
		RequestParams params = new RequestParams();
		if (boardId=="0")
			params.put("BoardID", "");
		else
			params.put("BoardID", boardId);

		params.put("ClassID", ClassID);
		Log.e("boardID " , boardId + " classId" + ClassID);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get("https://m.service.example/api/Result/resultservices.asmx/GetResultDetail", params, new TextHttpResponseHandler()
		{

			@Override
			public void onStart()
			{

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString)
			{
				progressBar.setVisibility(View.GONE);
				if (!isAdded()) return;

				Gson gson = new Gson();
				Log.e("Detail", responseString);
				StaticData.webData_DatesheetDetail = gson.fromJson(responseString, WebData_ResultsDetail.class);
				if(StaticData.webData_DatesheetDetail.Result != null) {
					setViews();
				}else
				{
					Toast.makeText(getActivity(),
							"Data not found", Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable arg3)
			{
				progressBar.setVisibility(View.GONE);
				if (!isAdded()) return;
				if (statusCode == 404) {
					Toast.makeText(getActivity(),
							"Requested resource not found", Toast.LENGTH_LONG).show();
				}

				else if (statusCode == 500) {
					Toast.makeText(getActivity(),
							"Something went wrong at server end   "+arg3, Toast.LENGTH_LONG)
							.show();
				}
				else {
					Toast.makeText(
							getActivity(),
							"Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}




	public static  void closeAct()
	{
		activity.finish();
	}
	/**
	 * Renders the note HTML in the header WebView with JavaScript and cookies on and file access
	 * off. Any link the page follows and any download it starts is handed to another app through
	 * ACTION_VIEW rather than loaded here.
	 */
	public void webViewData(String s)
	{
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings();
		CookieManager.getInstance().setAcceptCookie(true);

		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setAllowFileAccess(false);
		webView.setDownloadListener(new DownloadListener() {

			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimetype,
										long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				// Returning true stops the WebView from loading the URL itself once the intent has
				// been sent.
				return true;
			}});

		webView.requestFocus();
		// with a base URL the note is plain text, so a '#' or '%' in it is not read as part of a URL
		webView.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
	}

	/**
	 * Shows a loading dialog, asks the service for the position-holder page of the current Result,
	 * stores the Data object as StaticData.positionHolderHtml and opens it in
	 * Activity_HtmlWebview.
	 */
	public void CallWebserviceHtml()
	{
		final ProgressDialog pd = new ProgressDialog(getActivity());
		pd.setMessage("Page is loading..");
		pd.show();

		RequestParams params = new RequestParams();
		params.put("Url",StaticData.webData_DatesheetDetail.Result.getPositionHolder());

		AsyncHttpClient client = new AsyncHttpClient();
		client.get("https://m.service.example/api/result/resultservices.asmx/GetPositionHolderByUrl", params, new TextHttpResponseHandler() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) 
			{
				// The dialog is dismissed before the isAdded check, so it does not outlive a
				// fragment that has gone.
				if(pd != null)
			        pd.dismiss();
				if (!isAdded()) return;


				try {
					JSONObject object= new JSONObject(responseString);
					Gson gson=new Gson();
					// getJSONObject throws when Data is missing; the catch then only logs and no
					// page is opened.
					StaticData.positionHolderHtml =gson.fromJson(object.getJSONObject("Data").toString(),new TypeToken<PositionHolderHtml>(){}.getType());
					Intent intent=new Intent(getActivity(), Activity_HtmlWebview.class);
					intent.putExtra("title", StaticData.webData_DatesheetDetail.Result.getBoardInfo().getName());
					intent.putExtra("heading", StaticData.positionHolderHtml.getHeading());
					intent.putExtra("html", StaticData.positionHolderHtml.getDetail());
					startActivity(intent);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}


			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable arg3) 
			{
				if(pd != null)
			        pd.dismiss();
				if (!isAdded()) return;


				if (statusCode == 404) {
					Toast.makeText(getActivity(),
							"Requested resource not found", Toast.LENGTH_LONG).show();
				}

				else if (statusCode == 500) {
					Toast.makeText(getActivity(),
							"Something went wrong at server end   "+arg3, Toast.LENGTH_LONG)
							.show();
				}
				else {
					Toast.makeText(
							getActivity(),
							"Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
							Toast.LENGTH_LONG).show();
				}

			}
		});  
	}

	/**
	 * Collects only the permissions not yet granted and asks for them in one request with code 1;
	 * when none is missing the download starts at once. Example: with only storage write missing,
	 * the request holds a single entry.
	 */
	private void checkPermissions()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			// Marshmallow+

			final List<String> permissionsList = new ArrayList<String>();
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)
				permissionsList.add(Manifest.permission.INTERNET);
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (permissionsList.size() > 0)
			{
				requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),1);
			}
			else
						new DownloadImage(getActivity()).execute(result);

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Code 1 is the one used by checkPermissions; the download reads the URL saved in result
		// at the button tap.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// the download asked for in checkPermissions starts once the permission dialog closes
		if (requestCode == 1)
			new DownloadImage(getActivity()).execute(result);
	}


}
