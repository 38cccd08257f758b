/*
 * Collects a yes/no answer on retaking admission and a free-text comment, then sends them to an
 * UpdateComment web service for the review whose id is held in StaticData.reviewCommentId. The two
 * images act as a toggle pair that share the flags answer1 and answer2 and the choice code
 * takeAdmissionAgain. Pressing Finalize needs a prior choice; it stores the comment in StaticData,
 * starts the request and shows a blocking progress dialog. The response handler closes that
 * dialog, reports the Status field, tells the host ActivityReviewPage_Dashboard through
 * callOnreturn and closes this dialog; on an HTTP failure this dialog stays open so Finalize can
 * be pressed again.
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
import com.evreren.ba.activities.ActivityReviewPage_Dashboard;
import com.evreren.ba.dataStructures.StaticData;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_ReviewPageTwo_Dashboard extends DialogFragment {
    Context context;
    ImageView yesIv , noIv;
    Button finilizeButton;
    EditText comments;
    /**
     * Selection flags for the Yes and No images; at most one is true, because selecting either
     * image clears the other's flag.
     */
    Boolean answer1, answer2;
    /**
     * Last choice made: 0 before any choice, 1 after Yes is selected, 2 after No is selected.
     * Unselecting an image does not set it back to 0, so Finalize still sends the last choice.
     */
    int takeAdmissionAgain = 0;
    /**
     * Created only when Finalize passes its check, so it is null until then; both response
     * handlers test it for null before dismissing it.
     */
    ProgressDialog progressBar;
    SharedPreferences preferences;
    String savedEmail, savedPass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.frag__review_page_two, container, false);
        context = getActivity();

        yesIv = (ImageView) v.findViewById(R.id.imageYes);
        noIv  = (ImageView) v.findViewById(R.id.imageNo);
        finilizeButton = (Button) v.findViewById(R.id.finilizeButton);
        comments = (EditText) v.findViewById(R.id.EditTextComment);
        answer1 = false; answer2 = false;

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        savedEmail = preferences.getString("email", "");
        savedPass  = preferences.getString("password", "");

        yesIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a selected Yes only unselects it; tapping an unselected Yes also forces
                // No off, so the two images never show as selected together.
                if(answer1){
                    yesIv.setImageResource(R.drawable.yesnotselected);
                    answer1 = false;
                }
                else{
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
            public void onClick(View v) {
                // Mirror of the Yes handler, with 2 recorded as the choice.
                if(answer2){
                    noIv.setImageResource(R.drawable.nonotselected);
                    answer2 = false;
                }
                else{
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
            public void onClick(View v) {
                // 0 means neither image has been selected yet; then nothing is sent and only a
                // toast is shown.
                if(takeAdmissionAgain != 0){
                    // The comment is copied into StaticData first because callWebservice reads it
                    // from there, not from the EditText.
                    StaticData.userReviews = comments.getText().toString();
                    callWebservice();
                    StaticData.recallReviewWebservice = true; // to recall Webservices
                    // The request is already started when this dialog is built; it is not
                    // cancelable, so it stays up until a response handler dismisses it.
                    progressBar = new ProgressDialog(context);
                    progressBar.setMessage("Please Wait...");
                    progressBar.setCancelable(false);
                    progressBar.show();
                }
                else{
                    Toast.makeText(context, "Please Select Yes/No", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return v;
    }


    /**
     * Builds the request from takeAdmissionAgain and StaticData and sends it asynchronously; the
     * outcome is handled only in the callbacks below. Example: after No is selected
     * takeAdmissionAgain is 2, so RetakeAdmission is sent as the text "false".
     */
    public void callWebservice(){

        Boolean takingAgain = false;
        if(takeAdmissionAgain == 1)     takingAgain = true;
        else if(takeAdmissionAgain == 2)  takingAgain = false;

        RequestParams params = new RequestParams();
        // Concatenating with "" turns the id and the comment into text; a null comment would be
        // sent as the word null.
        params.put("CommentID",  "" + StaticData.reviewCommentId);
        params.put("RetakeAdmission", takingAgain + "");
        params.put("Comment", StaticData.userReviews + "");


        AsyncHttpClient client = new AsyncHttpClient();
        // A GET request, so all three values, the free-text comment included, travel URL-encoded
        // in the query string.
        client.get("http://m.service.example/API/Colleges_Courses/CollegesAndServices.asmx/UpdateComment",
                params, new TextHttpResponseHandler() {


                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        if (progressBar != null)
                            progressBar.dismiss();

                        Boolean answer =false;

                        try {
                            JSONObject obj = new JSONObject(responseString);
                            // getBoolean throws JSONException when Status is missing or not a
                            // boolean; the catch below then only logs, so no toast appears and
                            // callOnreturn is not called.
                            answer = obj.getBoolean("Status");

                            // Both outcomes call callOnreturn on the host, which works only when
                            // the context is an ActivityReviewPage_Dashboard; any other host
                            // activity would raise ClassCastException.
                            if(answer){
                                Toast.makeText(context, "Review Successfully Posted!", Toast.LENGTH_SHORT).show();
                                ((ActivityReviewPage_Dashboard) context).callOnreturn();
                            }
                            else {
                                Toast.makeText(context, "Problem Occured!", Toast.LENGTH_SHORT).show();
                                ((ActivityReviewPage_Dashboard) context).callOnreturn();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Placed after the try, so this dialog closes even when the reply could
                        // not be parsed.
                        dismiss(); // dismiss fragment
                    }


                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable arg3) {
                        if(progressBar!=null)   progressBar.dismiss();

                        // This dialog is left open here, so the user can press Finalize again; any
                        // status other than 404 or 500 gets the generic connectivity message.
                        if (statusCode == 404) {
                            Toast.makeText(context,
                                    "Requested resource not found", Toast.LENGTH_LONG).show();
                        }

                        else if (statusCode == 500) {
                            Toast.makeText(context,
                                    "Something went wrong at server end   ", Toast.LENGTH_LONG)
                                    .show();
                        }
                        else {
                            Toast.makeText(
                                    context,
                                    "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
