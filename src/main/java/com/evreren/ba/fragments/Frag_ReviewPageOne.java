/*
 * Collects four star ratings for a college, saves them as a new review through an asynchronous
 * HTTP GET, and then opens Frag_ReviewPageTwo for the written part. onCreateView inflates the
 * layout, tints the bars and reads the stored email. The submit click calls callWebservice, which
 * sends the ratings with the college and city IDs of the entry at
 * StaticData.counchingCenterPosition in StaticData.myMainDataList. A positive CommentID in the
 * reply is stored in StaticData.reviewCommentId, which page two reads as the review to update, so
 * page two is only shown after that field is set.
 */
package com.evreren.ba.fragments;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.activities.ActivityReviewPage;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shown as a dialog that closes itself once the submit click has started the request; the response
 * callbacks also call dismiss().
 */
public class Frag_ReviewPageOne extends DialogFragment {

    /**
     * The four bars whose float values are rounded to whole numbers before they are sent.
     */
    RatingBar academics, facilities, affordabilities, jobPlacement;
    Button submitButton;
    SharedPreferences preferences;
    /**
     * savedEmail comes from the default shared preferences under the key "email" and is an empty
     * string when none was stored, which then goes out as an empty Email parameter.
     */
    String savedEmail, savedPass;

    Context context;
    /**
     * Created in callWebservice and closed by whichever callback runs; the null checks keep a
     * callback from failing when there is no dialog.
     */
    ProgressDialog progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag__review_page_one, container, false);
        context = getActivity();
        submitButton = (Button) view.findViewById(R.id.submitButton);
        academics = (RatingBar) view.findViewById(R.id.academicsRatingBar);
        facilities = (RatingBar) view.findViewById(R.id.facilitiesRatingBar);
        affordabilities = (RatingBar) view.findViewById(R.id.affordabilitiesRatingBar);
        jobPlacement = (RatingBar) view.findViewById(R.id.jobPlacementRatingBar);

        // Tint the filled-star layer of each rating bar
        LayerDrawable stars = (LayerDrawable) academics.getProgressDrawable();
        // The cast above needs a LayerDrawable with at least three layers, or this throws;
        // SRC_ATOP paints the color only over the star's own pixels, so the star shape stays.
        stars.getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);

        LayerDrawable stars1 = (LayerDrawable) facilities.getProgressDrawable();
        stars1.getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);

        LayerDrawable stars2 = (LayerDrawable) affordabilities.getProgressDrawable();
        stars2.getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);

        LayerDrawable stars3 = (LayerDrawable) jobPlacement.getProgressDrawable();
        stars3.getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        savedEmail = preferences.getString("email", "");
        savedPass = preferences.getString("password", "");

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Show Progress Dialog
                callWebservice();

                // The dialog closes right after the request is queued; the callbacks still run
                // later and use context, the activity captured in onCreateView, for their toasts
                // and the cast.
                dismiss();
            }


        });

        return view;
    }

    /**
     * Shows a blocking progress dialog, builds the parameters and sends them; nothing is returned,
     * and all results are handled in the callbacks below.
     */
    public void callWebservice(){

        progressBar = new ProgressDialog(context);
        progressBar.setMessage("Please Wait...");
        // Not cancelable, so the user can't back out while the request is pending; only the
        // callbacks close it.
        progressBar.setCancelable(false);
        progressBar.show();

        RequestParams params = new RequestParams();

        // Each value is prefixed with an empty string to make it text; a null value would be sent
        // as the text "null".
        params.put("Email", "" + savedEmail);
        params.put("Name", "" + TinyDB.getInstance(getActivity()).getString(Constants.nameOfUser));
        // counchingCenterPosition must be a valid index into myMainDataList, or get throws before
        // the request is sent.
        params.put("CollegeID", "" + StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getId());
        params.put("CityID", "" + StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getCollegeCityID());
        // Math.round rounds halves up, so a rating of 3.5 is sent as "4" and 2.0 as "2".
        params.put("JobPlaceMent", "" + Math.round(jobPlacement.getRating()));
        params.put("Afford", "" + Math.round(affordabilities.getRating()));
        params.put("Academics", "" + Math.round(academics.getRating()));
        params.put("Facilities", "" + Math.round(facilities.getRating()));
        params.put("AppID", "73");

        AsyncHttpClient client = new AsyncHttpClient();
        // The parameters go in the query string of a GET; the handler receives the reply body as
        // text.
        client.get("http://api.reviews.example/API/Colleges_Courses/CollegesAndServices.asmx/AddSaveCommentAppWise", params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                if (progressBar != null) {
                    progressBar.dismiss();
                }

                try {

                    // The reply must be a JSON object with an integer CommentID; anything else
                    // throws JSONException and ends in the error toast in the catch.
                    JSONObject jsonObject = new JSONObject(responseString);
                    int commentID = jsonObject.getInt("CommentID");

                    // -1 means saving failed and 0 means this user already reviewed; any other
                    // value, for example 57, is taken as the new review's ID.
                    if (commentID == -1)
                        Toast.makeText(context, "Error Occurred while Saving!", Toast.LENGTH_SHORT).show();

                    else if (commentID == 0)
                        Toast.makeText(context, "You Already Posted a Review!", Toast.LENGTH_SHORT).show();

                    else {

                        // Kept in shared static state because page two sends it as the CommentID
                        // of its update request.
                        StaticData.reviewCommentId = commentID;
                        Toast.makeText(context, "Review Successfully Post!", Toast.LENGTH_SHORT).show();
                        ((ActivityReviewPage) context).callOnreturn();

                        // page two updates the review saved here, so it opens only once there is one
                        DialogFragment reviewFragment = new Frag_ReviewPageTwo();

                        reviewFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                        // context must be an ActivityReviewPage for this cast; page two is shown
                        // through the activity's fragment manager because this fragment is being
                        // dismissed.
                        reviewFragment.show(((ActivityReviewPage) context).getFragmentManager(), "Post Your Review");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Error Occurred while Saving!", Toast.LENGTH_SHORT).show();
                }
                // Runs after every success-path outcome, including a reply that could not be
                // parsed.
                dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                if (progressBar != null) {
                    progressBar.dismiss();
                }

                // The status code picks the message: 404 and 500 each have their own text, the 500
                // text also appends the throwable, and any other code gets the generic
                // connectivity message.
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
