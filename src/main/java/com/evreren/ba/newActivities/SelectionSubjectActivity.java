/*
 * Collects the user's BA subject choices from fourteen checkboxes and posts them to the server.
 * onCheckboxClicked receives the clicked box and sets that subject's field to its fixed code when
 * ticked or to 0 when unticked, and it also adjusts either the compulsory or the elective counter.
 * callWebservice reads those counters: it needs at least three compulsory and two elective
 * subjects plus a stored user id, then sends all fourteen codes in one asynchronous POST. A
 * success message opens the main navigation screen with a welcome toast; any other outcome shows a
 * toast explaining what went wrong.
 */
package com.evreren.ba.newActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.model.MessageFromResponces;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import xdroid.toaster.Toaster;

public class SelectionSubjectActivity extends AppCompatActivity {

    /**
     * Looked up in onCreate; their state reaches this class only through onCheckboxClicked, which
     * receives the clicked view.
     */
    CheckBox chbx_english,chbx_humanities,chbx_urdu,chbx_psy,chbx_persian,chbx_library_science,chbx_history,
    chbx_pk_studies,chbx_socliology,chbx_french,chbx_bengali,chbx_arabic,chbx_etical_studies,chbx_islamic_studies;

    Button btn_signup;

    ArrayList<String> chbx_arrayList;

    String userid;

    AnimateHorizontalProgressBar progressBar;

    ImageView btn_back;

    /**
     * Subject codes sent by callWebservice. Each holds its fixed code while its box is ticked and
     * 0 otherwise, so unticked subjects are still sent, with the value 0.
     */
    int eng,
            humanities,
            urdu,
            psy,
            persian,
            lib_science,
            history,
            pkstds,
            socilogy,
            french,
            arbic,
            bangali,
            ethicalstds,
            islamicstds;
    // ticked compulsory and elective subjects
    int compulsoryCount=0;
    /**
     * Checked against the minimums in callWebservice. Each tick adds one and each untick subtracts
     * one, so the counts match the ticked boxes only if every change goes through
     * onCheckboxClicked.
     */
    int electiveCount=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_subject);

        progressBar = (AnimateHorizontalProgressBar) findViewById(R.id.animate_progress_bar);

        // Read once here; if the value is empty, callWebservice sends nothing.
        userid = TinyDB.getInstance(this).getString(Constants.idUser);

        chbx_english = findViewById(R.id.ckbx_eng);
        chbx_humanities = findViewById(R.id.ckbx_humanities);
        chbx_urdu = findViewById(R.id.ckbx_urdu);
        chbx_psy = findViewById(R.id.ckbx_psy);
        chbx_persian = findViewById(R.id.ckbx_persian);
        chbx_library_science = findViewById(R.id.ckbx_library);
        chbx_history = findViewById(R.id.ckbx_history);
        chbx_pk_studies = findViewById(R.id.ckbx_pk_studies);
        chbx_socliology = findViewById(R.id.ckbx_sociolgy);
        chbx_french = findViewById(R.id.ckbx_french);
        chbx_bengali = findViewById(R.id.ckbx_bangali);
        chbx_arabic = findViewById(R.id.ckbx_arabic);
        chbx_etical_studies = findViewById(R.id.ckbx_ethical_studies);
        chbx_islamic_studies = findViewById(R.id.ckbx_islm_studies);


        chbx_arrayList = new ArrayList<>();

        btn_back =findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectionSubjectActivity.this, SelectionSubjectActivity.class);
                startActivity(intent);
            }
        });


        btn_signup = findViewById(R.id.btn_signup);
        // Both the validation and the upload happen in callWebservice.
        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                                            callWebservice();
            }
        });

    }

    /**
     * Static launcher that other screens can call with any Context.
     */
    public static void callSubjectActivity(Context mContext){
        Intent intent=new Intent(mContext,SelectionSubjectActivity.class);
        mContext.startActivity(intent);

    }


    public void onCheckboxClicked(View view) {
        // Check which checkbox was clicked; unticking takes the subject and its count back
        boolean checked = ((CheckBox) view).isChecked();
        // English, Pakistan Studies, Ethical Studies and Islamic Studies count as compulsory, and
        // the other ten count as electives. Example: ticking History sets history to 16 and raises
        // electiveCount to 1 from 0; unticking it sets history back to 0 and lowers the count
        // again.
        switch (view.getId()) {


            case R.id.ckbx_eng:
                eng=checked ? 2 : 0;
                compulsoryCount += checked ? 1 : -1;

                break;

            case R.id.ckbx_humanities:
                humanities=checked ? 180 : 0;
                electiveCount += checked ? 1 : -1;
                break;

            case R.id.ckbx_urdu:
                urdu=checked ? 1 : 0;
                electiveCount += checked ? 1 : -1;
                break;

            case R.id.ckbx_psy:
                psy=checked ? 28 : 0;
                electiveCount += checked ? 1 : -1;
                break;

            case R.id.ckbx_persian:
                persian=checked ? 10 : 0;
                electiveCount += checked ? 1 : -1;
                break;

            case R.id.ckbx_library:
                lib_science=checked ? 68 : 0;
                electiveCount += checked ? 1 : -1;

                break;

            case R.id.ckbx_history:
                history=checked ? 16 : 0;
                electiveCount += checked ? 1 : -1;

                break;

            case R.id.ckbx_pk_studies:
                pkstds=checked ? 29 : 0;
                compulsoryCount += checked ? 1 : -1;

                break;

            case R.id.ckbx_sociolgy:
                socilogy=checked ? 27 : 0;
                electiveCount += checked ? 1 : -1;

                break;

            case R.id.ckbx_french:
                french=checked ? 59 : 0;
                electiveCount += checked ? 1 : -1;

                break;

            case R.id.ckbx_arabic:
                arbic=checked ? 18 : 0;
                electiveCount += checked ? 1 : -1;

                break;

            case R.id.ckbx_bangali:
                bangali=checked ? 85 : 0;
                electiveCount += checked ? 1 : -1;

                break;

            case R.id.ckbx_ethical_studies:
                ethicalstds=checked ? 103 : 0;
                compulsoryCount += checked ? 1 : -1;

                break;

            case R.id.ckbx_islm_studies:
                islamicstds=checked ? 313 : 0;
                compulsoryCount += checked ? 1 : -1;

                break;


        }
    }

    public void callWebservice(){
        // Requires at least 3 of the 4 compulsory subjects and at least 2 electives. The toasts
        // for failing either check are at the end of this method.
        if(compulsoryCount>2)
        {
            if(electiveCount>1)
            {
                // With an empty user id nothing is sent and no message is shown.
                if (!userid.equals("")) {

                    progressBar.invalidate();

                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setMinimumWidth(2);
                    progressBar.setMax(1000);
                    progressBar.setProgress(0);
                    progressBar.setProgressWithAnim(1000);
                    progressBar.setMaxWithAnim(200);
                    progressBar.setAnimDuration(12000L);

                    // Worked example: ticking English, Pakistan Studies, Islamic Studies, Urdu and
                    // History sends eng=2, pkstds=29, islamicstds=313, urdu=1 and history=16, with
                    // 0 for the other nine subjects.
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("userID", userid);

                    requestParams.put("eng", eng);
                    requestParams.put("humanities", humanities);
                    requestParams.put("urdu", urdu);
                    requestParams.put("psy", psy);
                    requestParams.put("persian", persian);
                    requestParams.put("lib_science", lib_science);
                    requestParams.put("history", history);
                    requestParams.put("pkstds", pkstds);
                    requestParams.put("socilogy", socilogy);
                    requestParams.put("french", french);
                    requestParams.put("arbic", arbic);
                    requestParams.put("bangali", bangali);
                    requestParams.put("ethicalstds", ethicalstds);
                    requestParams.put("islamicstds", islamicstds);

                    AsyncHttpClient client = new AsyncHttpClient();
                    // Posts the parameters asynchronously; the handler receives the response body
                    // as text.
                    client.post(getApplicationContext(), "http://api.example/API/Login/LoginUser.asmx/AddUpdateSubjectsForBAApp", requestParams, new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            // called before request is started
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String res) {
                            // called when response HTTP status is successful
                            runOnUiThread(() -> {
                                progressBar.invalidate();
                                progressBar.setVisibility(View.INVISIBLE);

                                Gson gson = new Gson();

                                // A body that is not valid JSON leaves this null, which leads to
                                // the else branch and its fallback text.
                                MessageFromResponces messageFromResponces = null;
                                try {
                                    messageFromResponces = gson.fromJson(res, MessageFromResponces.class);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                                // On success a welcome toast is shown and the main navigation
                                // screen is opened.
                                if (messageFromResponces != null && "Data Saved Successfully".equals(messageFromResponces.getMessage())) {

                                    Toast.makeText(getApplicationContext(), "Welcome", Toast.LENGTH_SHORT).show();
                                    NaveMainActivity.startNavActivity(SelectionSubjectActivity.this);
                                } else {
                                    // Otherwise the server's own message is shown, or a fixed text
                                    // when there is no message to read.
                                    Toast.makeText(getApplicationContext(), messageFromResponces != null && messageFromResponces.getMessage() != null ? messageFromResponces.getMessage() : "Subjects were not saved", Toast.LENGTH_LONG).show();
                                }
                            });
                        }


                        @Override
                        public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                            // called on an HTTP error status or when the request fails

                            progressBar.invalidate();

                            progressBar.setVisibility(View.INVISIBLE);

                            // Picks the message from the HTTP status: 404 and 500 each get their
                            // own text, and every other status gets the connectivity hint.
                            if (statusCode == 404) {
                                Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                            } else if (statusCode == 500) {


                                Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + t + " ", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                            }
                        }


                    });


                }
            }
            else
            Toaster.toast("Ateempt atleast 2 elective subject");
        }
        else
            Toaster.toast("Ateempt atleast 3 compulsory subject subject");
    }
}
