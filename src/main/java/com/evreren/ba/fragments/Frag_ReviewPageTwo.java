/*
 * Second step of a review: asks whether the user would take admission again and for a free-text
 * comment, then updates the review that page one created. The yes and no images work as a pair of
 * toggles that record the choice in takeAdmissionAgain. The finalize click sends nothing until a
 * choice has been made; it then copies the comment into StaticData.userReviews and calls
 * callWebservice, which sends the choice and comment with StaticData.reviewCommentId to the update
 * endpoint. The reply's Status field picks the toast, and the dialog closes after any success
 * reply, whether or not it parses.
 */
package com.evreren.ba.fragments;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.activities.ActivityReviewPage;
import com.evreren.ba.dataStructures.StaticData;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_ReviewPageTwo extends DialogFragment {

    ImageView yesIv, noIv;
    Button finilizeButton;
    EditText comments;

    /**
     * Selection flags for the two images; at most one is true, because selecting one clears the
     * other.
     */
    Boolean answer1, answer2;
    // 0 = nothing chosen, 1 = yes, 2 = no
    int takeAdmissionAgain = 0;

    SharedPreferences preferences;
    String savedEmail, savedPass;

    ProgressDialog progressBar;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag__review_page_two, container, false);
        context = getActivity();

        yesIv = (ImageView) view.findViewById(R.id.imageYes);
        noIv = (ImageView) view.findViewById(R.id.imageNo);
        finilizeButton = (Button) view.findViewById(R.id.finilizeButton);
        comments = (EditText) view.findViewById(R.id.EditTextComment);
        answer1 = false;
        answer2 = false;

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        savedEmail = preferences.getString("email", "");
        savedPass = preferences.getString("password", "");

        yesIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping a selected Yes only clears it; tapping an unselected Yes selects it,
                // clears No and records 1.
                if (answer1) {
                    yesIv.setImageResource(R.drawable.yesnotselected);
                    answer1 = false;
                } else {
                    yesIv.setImageResource(R.drawable.yes);
                    answer1 = true;
                    noIv.setImageResource(R.drawable.nonotselected);
                    answer2 = false;
                    takeAdmissionAgain = 1;
                }
            }
        });

        noIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirrors the Yes handler: an unselected No becomes selected, clears Yes and
                // records 2.
                if (answer2) {
                    noIv.setImageResource(R.drawable.nonotselected);
                    answer2 = false;
                } else {
                    noIv.setImageResource(R.drawable.no);
                    answer2 = true;
                    yesIv.setImageResource(R.drawable.yesnotselected);
                    answer1 = false;
                    takeAdmissionAgain = 2;
                }
            }
        });

        finilizeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // 0 means neither image has been chosen, so a toast asks for a choice and nothing
                // is sent.
                if (takeAdmissionAgain != 0) {

                    // The comment goes through StaticData because callWebservice reads it from
                    // there; an empty box sends an empty Comment.
                    StaticData.userReviews = comments.getText().toString();
                    callWebservice();
                    // Set as soon as the request starts, whatever its result.
                    StaticData.recallReviewWebservice = true;

                    // The dialog is created after callWebservice returns; the request is
                    // asynchronous, so the callbacks that close it run later.
                    progressBar = new ProgressDialog(context);
                    progressBar.setMessage("Please Wait...");
                    progressBar.setCancelable(false);
                    progressBar.show();


                } else
                    Toast.makeText(context, "Please Select Yes/No", Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    /**
     * Turns the 1 or 2 choice into a boolean and sends the update; results are handled only in the
     * callbacks.
     */
    public void callWebservice() {

        Boolean retakeAdmission;

        // Only 1 gives true; a choice of 2 sends RetakeAdmission as the text "false".
        if (takeAdmissionAgain == 1) retakeAdmission = true;
        else
            retakeAdmission = false;


        RequestParams params = new RequestParams();
        // The ID saved by page one after a successful save, which picks the review to update.
        params.put("CommentID", "" + StaticData.reviewCommentId);
        params.put("RetakeAdmission", "" + retakeAdmission);
        params.put("Comment", "" + StaticData.userReviews);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://api.reviews.example/API/Colleges_Courses/CollegesAndServices.asmx/UpdateComment", params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                if (progressBar != null) {
                    progressBar.dismiss();
                }

                JSONObject jsonObject = null;
                Boolean status = false;

                try {
                    jsonObject = new JSONObject(responseString);
                    // getBoolean throws JSONException when Status is missing or not a boolean; the
                    // catch only prints the trace, so no toast appears, but the dialog still
                    // closes below.
                    status = jsonObject.getBoolean("Status");

                    // Both outcomes call back into the activity, so context must be an
                    // ActivityReviewPage or the cast throws.
                    if (status) {
                        Toast.makeText(context, "Review Successfully Posted!", Toast.LENGTH_SHORT).show();
                        ((ActivityReviewPage) context).callOnreturn();
                    } else {
                        Toast.makeText(context, "Problem Occured!", Toast.LENGTH_SHORT).show();
                        ((ActivityReviewPage) context).callOnreturn();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                if (progressBar != null) {
                    progressBar.dismiss();
                }

                // 404 and 500 each get their own message, and any other status gets the generic
                // connectivity text; the dialog stays open after a failure.
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
