/*
 * Lets the user pick a university from a spinner and one of two parts through mutually exclusive
 * checkboxes, then sends the choice to a web service and stores it locally. onCreate refills the
 * shared StaticData university list, restores the saved part and university from TinyDB, and maps
 * the university name to the numeric key held in uni_key. Spinner changes after the first keep
 * that key updated. The next button calls callWebservices, which sends UserID, University and Part
 * as query parameters. On a reply it writes the keys to TinyDB and returns to MainPage_Activity
 * when the message reports success.
 */
package com.evreren.ba.newActivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.activities.MainPage_Activity;
import com.evreren.ba.api.PrefRepository;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.model.MessageFromResponces;
import com.evreren.ba.model.User;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.ArrayList;

public class PrefSettingAcitivity extends AppCompatActivity {
    /**
     * Set to the saved "unistring" only when that name is found in uniList; left empty otherwise,
     * so the key restored from TinyDB or the default stands.
     */
    private String universityname="";
    private String partname="";
    Spinner sp_uni;
    CheckBox part1,part2;
    Button btn_next;
    ImageView btn_back;
    PrefRepository prefRepository;
    User user;
    ProgressDialog progressBar;
    /**
     * uni_key and part_key are the numbers sent as University and Part and stored under
     * "University_key" and "Classkey"; part_key is 25 for part1 and 30 for part2.
     */
    int uni_key,part_key;
    /**
     * Numeric university keys sent to the server; names are mapped to them by the equal if-chains
     * in onCreate and in the spinner listener.
     */
    public  static int punjab_University = 2;
    public  static int karachi_University = 11;
    public  static int sargodha_University = 15;
    public  static int balochistan_University = 59;
    public  static int bahauddin_Zakariya_University = 22;
    public  static int islamia_University = 17;
    public  static int shah_Abdul_Latif_University = 60;
    public  static int peshawar_University = 37;
    public  static int allama_Iqbal_Open_University = 53;
    public  static int virtual_University = 56;


    public static void startSettings(Context activity){
        activity.startActivity(new Intent(activity,PrefSettingAcitivity.class));
    }

    ArrayList<String> selectionuniarray;
    /**
     * False until the spinner's first onItemSelected call, which it lets the listener skip.
     */
    boolean flag;
    TextView tv_editselection;
    String val;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pref_setting_acitivity);
        // The user is read once here; both request methods take the member id from
        // user.getProfile().
        prefRepository  =new PrefRepository(getApplication());
        user = prefRepository.getUser();
        // Must run before the spinner adapter is built, because it clears and refills the shared
        // StaticData.uniList; it also clears partList.
        addUniList();
        flag=false;
        selectionuniarray = new ArrayList<>();
        part1 = findViewById(R.id.part1);
        part2 = findViewById(R.id.part2);
        btn_next = findViewById(R.id.btn_next);
        btn_back = findViewById(R.id.btn_back);
        btn_next.setOnClickListener(view -> {
            callWebservices();
        });
        sp_uni=findViewById(R.id.sp_uni);

        // A stored 0 is treated as no saved university, and the Punjab key (2) is used.
        if (TinyDB.getInstance(this).getInt("University_key") == 0) {
            uni_key = punjab_University;
        }else{
            try {
                uni_key = TinyDB.getInstance(this).getInt("University_key");
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        // Classkey 30 ticks part2 and 25 ticks part1; any other value leaves both unticked, and
        // the next button then sends nothing until one is ticked.
        if(TinyDB.getInstance(this).getInt("Classkey")==30){
            part2.setChecked(true);

        }else if(TinyDB.getInstance(this).getInt("Classkey")==25){
            part1.setChecked(true);
        }
        // Each box unticks the other, so at most one is ticked; clicking the ticked box clears it
        // and leaves none ticked.
        part1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            part2.setChecked(false);
            }
        });
        part2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            part1.setChecked(false);
            }
        });

        Log.d("unikey",TinyDB.getInstance(this).getInt("University_key")+"");

        // The saved name is put first so the spinner opens on it, followed by the rest of uniList
        // in order without repeating it. With "Karachi University" saved, the list becomes
        // Karachi, Punjab, Sargodha and so on.
        if(TinyDB.getInstance(this).getString("unistring")!="") {
            selectionuniarray.add(0,TinyDB.getInstance(this).getString("unistring"));
            for (int i = 0; i < StaticData.uniList.size(); i++) {
                if (!StaticData.uniList.get(i).equals(TinyDB.getInstance(this).getString("unistring"))) {
                    selectionuniarray.add(StaticData.uniList.get(i));
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.dropdown_layout,selectionuniarray);
            sp_uni.setAdapter(adapter);
        }

        else{
            // Nothing saved, so the spinner shows uniList in addUniList's order and starts on
            // Punjab University.
            ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.dropdown_layout,StaticData.uniList);
            sp_uni.setAdapter(adapter);
        }
        // The back button opens the main page instead of returning to the previous stack entry,
        // then finishes this screen.
        btn_back.setOnClickListener(view -> {
            MainPage_Activity.startMainPageActivity(this);
            finish();
        });
        // When the saved name is in the list, the chain below overwrites the uni_key restored
        // above. For example, "Virtual University" gives 56, whatever "University_key" held.
        for(int i=0;i<StaticData.uniList.size();i++){
            if(TinyDB.getInstance(this).getString("unistring").equals(StaticData.uniList.get(i))){
                universityname=StaticData.uniList.get(i);
            }
        }

        if(universityname.equals("Allama Iqbal Open University")){
            uni_key = allama_Iqbal_Open_University;
        }
        else if(universityname.equals("Virtual University")){
            uni_key = virtual_University;
        }
        else if(universityname.equals("Punjab University")){
            uni_key = punjab_University;
        }
        else if(universityname.equals("Karachi University")){
            uni_key = karachi_University;
        }
        else if(universityname.equals("Sargodha University")){
            uni_key = sargodha_University;
        }
        else if(universityname.equals("Balochistan University")){
            uni_key = balochistan_University;
        }
        else if(universityname.equals("Peshawar University")){
            uni_key = peshawar_University;
        }
        else if(universityname.equals("Islamia University")){
            uni_key = islamia_University;
        }
        else if(universityname.equals("Shah Abdul Latif University")){
            uni_key = shah_Abdul_Latif_University;
        }
        else if(universityname.equals("Bahauddin Zakariya University")){
            uni_key = bahauddin_Zakariya_University;
        }
        for(int i=0;i<StaticData.partList.size();i++){
            if(TinyDB.getInstance(this).getString("smyster").equals(StaticData.partList.get(i))){
                partname=StaticData.partList.get(i);
            }
        }

        sp_uni.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reading the item text rather than position i gives the right name for both
                // adapter orders built above.
                String selection = adapterView.getSelectedItem().toString();
                Log.d("action","bad happened");
                Log.d("action",selection);
                // The first selection is fired by the spinner itself on setup and is ignored
                if (flag) {
                    // A new university clears the saved "smyster" and saves the name as
                    // "unistring". Only uni_key changes here; nothing is sent or saved as a key
                    // until next is pressed.
                    TinyDB.getInstance(PrefSettingAcitivity.this).putString("smyster", "");
                    TinyDB.getInstance(PrefSettingAcitivity.this).putString("unistring", selection);
                    if (selection.equals("Allama Iqbal Open University")) {
                        uni_key = allama_Iqbal_Open_University;
                    } else if (selection.equals("Virtual University")) {
                        uni_key = virtual_University;
                    } else if (selection.equals("Punjab University")) {
                        uni_key = punjab_University;
                    } else if (selection.equals("Karachi University")) {
                        uni_key = karachi_University;
                    } else if (selection.equals("Sargodha University")) {
                        uni_key = sargodha_University;
                    } else if (selection.equals("Balochistan University")) {
                        uni_key = balochistan_University;
                    } else if (selection.equals("Peshawar University")) {
                        uni_key = peshawar_University;
                    } else if (selection.equals("Islamia University")) {
                        uni_key = islamia_University;
                    } else if (selection.equals("Shah Abdul Latif University")) {
                        uni_key = shah_Abdul_Latif_University;
                    } else if (selection.equals("Bahauddin Zakariya University")) {
                        uni_key = bahauddin_Zakariya_University;
                    }
                }
                // Set after every call, so only the very first callback is skipped.
                flag=true;


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Sends the same request as callWebservices, but through OkHttp: the three query parameters
     * are added to the service URL, and the progress dialog is created on the UI thread.
     */
    public void callWebService() {
        if (part1.isChecked()||part2.isChecked()) {
            btn_next.setClickable(false);
            if (part1.isChecked()) {
                part_key = 25;
            } else if (part2.isChecked()) {
                part_key = 30;
            }
            runOnUiThread(()->{
                progressBar = new ProgressDialog(PrefSettingAcitivity.this);
                progressBar.setMessage("Please wait...");
                progressBar.setCancelable(false);
                progressBar.show();
            });

            OkHttpClient okHttpClient = new OkHttpClient();

            HttpUrl.Builder httpBuider = HttpUrl.parse("https://m.service.example/API/BA-App/BAServices.asmx/AddUpdateInstituteForBAapp").newBuilder();
            httpBuider.addQueryParameter("UserID", Integer.toString(user.getProfile().getMemberID()));
            httpBuider.addQueryParameter("University", "" + uni_key);
            httpBuider.addQueryParameter("Part", "" + part_key);

            String url = httpBuider.build().toString();

            okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // On a network failure the dialog is dismissed and the button re-enabled on
                    // the UI thread, and nothing is stored.
                    PrefSettingAcitivity.this.runOnUiThread(() -> {
                        if (progressBar != null) {
                            progressBar.dismiss();
                            Log.d("TAGG", String.valueOf(e.getMessage()));
                        }
                        btn_next.setClickable(true);
                    });
                }
                @Override
                public void onResponse(Response response) throws IOException {
                    if (progressBar != null) {
                        progressBar.dismiss();
                    }
                    // The body is read once as text, then parsed by Gson into
                    // MessageFromResponces.
                    String rsponss = response.body().string();

                    // The keys are stored before the message is checked, so they change on any
                    // reply that reaches this point.
                    TinyDB.getInstance(PrefSettingAcitivity.this).putBoolean(Constants.flag, false);
                    TinyDB.getInstance(PrefSettingAcitivity.this).putInt("University_key", uni_key);
                    TinyDB.getInstance(PrefSettingAcitivity.this).putInt("Classkey", part_key);

                    MessageFromResponces messageFromResponces = new Gson().fromJson(rsponss, MessageFromResponces.class);
                    if(messageFromResponces.getMessage().equals("Data Saved Successfully")){
                        MainPage_Activity.startMainPageActivity(PrefSettingAcitivity.this);
                        finish();
                    }
                    btn_next.setClickable(true);

                }
            });
        }

    }

    /**
     * Wired to the next button. With neither box ticked it does nothing and shows no message. The
     * button is made unclickable until a reply or failure arrives, so a second request cannot
     * start meanwhile.
     */
    public  void callWebservices(){
       try {
           if (part1.isChecked()||part2.isChecked()) {
               btn_next.setClickable(false);
               if (part1.isChecked()) {
                   part_key = 25;
               } else if (part2.isChecked()) {
                   part_key = 30;
               }
               progressBar = new ProgressDialog(PrefSettingAcitivity.this);
               progressBar.setMessage("Please wait...");
               progressBar.setCancelable(false);
               progressBar.show();

               RequestParams requestParams = new RequestParams();

               // With part2 ticked and Karachi selected, the request carries UserID as the member
               // id, University=11 and Part=30.
               requestParams.put("UserID", Integer.toString(user.getProfile().getMemberID()));
               requestParams.put("University", "" + uni_key);
               requestParams.put("Part", "" + part_key);

               AsyncHttpClient client = new AsyncHttpClient();
               client.get("https://m.service.example/API/BA-App/BAServices.asmx/AddUpdateInstituteForBAapp", requestParams, new TextHttpResponseHandler() {
                   @Override
                   public void onSuccess(int statusCode, Header[] headers, final String responseString) {
                       if (progressBar != null) {
                           progressBar.dismiss();
                       }
                       // Constants.flag is set false and both keys are stored on any successful
                       // HTTP reply, before the message is examined.
                       TinyDB.getInstance(PrefSettingAcitivity.this).putBoolean(Constants.flag, false);
                       TinyDB.getInstance(PrefSettingAcitivity.this).putInt("University_key", uni_key);
                       TinyDB.getInstance(PrefSettingAcitivity.this).putInt("Classkey", part_key);
                       MessageFromResponces messageFromResponces = new Gson().fromJson(responseString, MessageFromResponces.class);
                       // Only the exact message "Data Saved Successfully" shows the toast and
                       // returns to the main page. Any other message only dismisses the dialog and
                       // re-enables the button, leaving the user here.
                       if(messageFromResponces.getMessage().equals("Data Saved Successfully")){
                           Toast.makeText(getApplicationContext(), "settings updated", Toast.LENGTH_SHORT).show();
                           MainPage_Activity.startMainPageActivity(PrefSettingAcitivity.this);
                           finish();
                       }
                       btn_next.setClickable(true);

                   }

                   @Override
                   public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                       // On failure nothing is stored; the dialog is dismissed, the button
                       // re-enabled and the response text logged.
                       if (progressBar != null) {
                           progressBar.dismiss();
                       }
                       btn_next.setClickable(true);
                       Log.d("TAGGS", String.valueOf(responseString));
                   }
               });
           }
       }
       catch (Exception e){
           // Exceptions while preparing the request are printed only, with nothing shown to the
           // user.
           e.printStackTrace();
       }

    }

    @Override
    public void onBackPressed(){
        startActivity(new Intent(this, MainPage_Activity.class));
        finish();
    }

    /**
     * Resets both shared lists and refills ten university names. This order is the spinner order
     * when nothing is saved, and each name must equal a string in the if-chains for a key to be
     * found.
     */
    public void addUniList(){
        StaticData.uniList.clear();
        StaticData.partList.clear();
        StaticData.uniList.add("Punjab University");
        StaticData.uniList.add("Karachi University");
        StaticData.uniList.add("Sargodha University");
        StaticData.uniList.add("Balochistan University");
        StaticData.uniList.add("Peshawar University");
        StaticData.uniList.add("Islamia University");
        StaticData.uniList.add("Shah Abdul Latif University");
        StaticData.uniList.add("Bahauddin Zakariya University");
        StaticData.uniList.add("Allama Iqbal Open University");
        StaticData.uniList.add("Virtual University");
    }
}
