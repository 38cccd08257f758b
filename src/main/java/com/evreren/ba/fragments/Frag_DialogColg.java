/*
 * Saves the user's course option from a dialog, like the inline dialog in Frag_Colleges, but as a
 * DialogFragment that closes itself only after a successful save. Instead of reloading a list
 * directly, it sets StaticData.isCollegesUpdate and isAdmissionUpdate, and Frag_Colleges checks
 * the first of these when it becomes visible. It also writes the chosen level, keyword and
 * category values into StaticData.
 */
package com.evreren.ba.fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;

import cz.msebera.android.httpclient.Header;

public class Frag_DialogColg extends DialogFragment {
    Button saveSetting;
    ImageView close;
    RadioButton interRb, bachelorRb;
    ProgressDialog progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragdialog_progress, container, false);
        // Must run before the dialog receives its content view, because requestFeature is rejected
        // afterwards; onCreateView runs before that happens.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        saveSetting = (Button) myView.findViewById(R.id.saveSetting);
        interRb = (RadioButton) myView.findViewById(R.id.inter);
        bachelorRb = (RadioButton) myView.findViewById(R.id.bachelors);
        close = (ImageView) myView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Clicking either option unchecks the other, so at most one is checked after a click.
        interRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bachelorRb.setChecked(false);
            }
        });
        bachelorRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interRb.setChecked(false);
            }
        });

        // Sends option 0 when the first button is checked and 1 otherwise, including when neither
        // is checked.
        saveSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interRb.isChecked()){
                    saveSetting(0);
                }else{
                    saveSetting(1);
                }

            }
        });

        return myView;
    }
    /**
     * The progress dialog cannot be cancelled, so it stays until the response arrives. The id is
     * only sent to the server.
     */
    private void saveSetting(int id) {
        progressBar = new ProgressDialog(getActivity());
        progressBar.setMessage("Please wait...");
        progressBar.setCancelable(false);
        progressBar.show();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberId", "" + TinyDB.getInstance(getActivity()).getString(Constants.idUser));
        params.put("Option", "" + id);
        client.get("http://api.colleges.example/api/login/loginUser.asmx/SaveUserCourseSetting",
                params, new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        // called before request is started
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        Toast.makeText(getActivity(), "Successfully Saved!", Toast.LENGTH_SHORT).show();
                        if (progressBar != null) {
                            progressBar.dismiss();
                        }
                        // The colleges list reloads itself when it becomes visible again
                        StaticData.isCollegesUpdate = true;
                        StaticData.isAdmissionUpdate = true;

                        // The values are chosen by rereading interRb at response time rather than
                        // from the id that was sent.
                        if (interRb.isChecked()){


                            StaticData.colgLevel= "14";
                            StaticData.colgKeyword = "ICS";
                            StaticData.colgCati = "2";
                            StaticData.admissionLevel= "3";
                            StaticData.admissionKeyword = "ICS";

                        }
                        else {

                            StaticData.colgLevel = "3";
                            StaticData.colgKeyword = "";
                            StaticData.colgCati = "-1";
                            StaticData.admissionLevel= "6";
                            StaticData.admissionKeyword = "";
                        }
                        // Closes the dialog only on success; it stays open after a failure so the
                        // save can be tried again.
                        dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {

                        // The progress dialog is closed before the message, leaving the option
                        // buttons usable for another attempt.
                        if (progressBar != null) {
                            progressBar.dismiss();
                        }
                        if(statusCode==404){
                            Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                        }
                        else if(statusCode==500){
                            Toast.makeText(getActivity(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
                        }
                        else{
                            Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                        }
                    }

                });
    }
}
