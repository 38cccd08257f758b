/*
 * Lets the user pick a university and then a part or semester from two spinners, and saves that
 * choice to the server before moving on to subject selection. The university listener sets uni_key
 * and also swaps which list the part spinner shows; the part listener then sets part_key from that
 * list. Both keys live in fields, so the Next button's callWebService sends whatever values they
 * hold at that moment, together with the stored user id, as query parameters on an asynchronous
 * OkHttp GET. A progress bar is shown while the call runs and is hidden on failure or response.
 * Only a reply whose message matches the expected success text opens SelectionSubjectActivity.
 */
package com.evreren.ba.newActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evreren.ba.R;
import com.evreren.ba.model.MessageFromResponces;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;

public class SelectionActivity extends AppCompatActivity {
    Spinner sp_uni, sp_part;
    Button btn_next;
    /**
     * uniList feeds sp_uni, and sp_part shows either partList or, for the Open University,
     * smysterList; universities() fills all three.
     */
    ArrayList<String> uniList, smysterList, partList;
    /**
     * These are the values callWebService sends. As int fields they start at 0 until a listener
     * sets them, and they keep their last value when a later selection matches no branch.
     */
    int uni_key, part_key;
    AnimateHorizontalProgressBar progressBar;
    /**
     * University keys sent as the University query parameter; the university listener copies one
     * of them into uni_key.
     */
    public static int punjab_University = 2, karachi_University = 4 ,balochistan_University = 2, sargodha_University = 15, peshawar_University = 37, islamia_University = 17, shah_Abdul_Latif_University = 2, azad_Jammu_Kashmir_University = 2, bahauddin_Zakariya_University = 22, allama_Iqbal_Open_University = 53, virtual_University = 56;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);

        progressBar = (AnimateHorizontalProgressBar) findViewById(R.id.animate_progress_bar);

        btn_next = findViewById(R.id.btn_next);
        // Tapping Next sends the keys as they stand; nothing here checks that both spinners have
        // been chosen.
        btn_next.setOnClickListener(v -> {

            callWebService();

        });

        sp_uni = findViewById(R.id.sp_uni);
        sp_part = findViewById(R.id.sp_part);


        // Must run before the adapters below are built, because they wrap the lists it creates.
        universities();
        ArrayAdapter arrayAdapter=new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,uniList);
        sp_uni.setAdapter(arrayAdapter);

        // Kept in arrayAdapter1 so the university listener can put the part list back after the
        // Open University branch has swapped in another adapter.
        ArrayAdapter arrayAdapter1 =new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,partList);
        sp_part.setAdapter(arrayAdapter1);

        sp_uni.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // The selected item is one of the Strings from uniList, so toString() gives the
                // same text that the branches below test against.
                String s = parent.getSelectedItem().toString();
                // Part-based universities use the part list; the Open University swaps in its semesters.
                sp_part.setAdapter(arrayAdapter1);
                // The Open University gets a new adapter over the semester list, so part_key then
                // comes from the semester branches and takes values 1 to 4.
                if (s == "Allama Iqbal Open University") {
                    ArrayAdapter arrayAdapter = new ArrayAdapter<>(SelectionActivity.this, android.R.layout.simple_spinner_dropdown_item, smysterList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sp_part.setAdapter(arrayAdapter);

                    uni_key = allama_Iqbal_Open_University;
                }
                else if(s == "Virtual University"){
                    // Virtual University keeps the part entries, but its adapter uses the app's
                    // own spinner_item row layout.
                    ArrayAdapter arrayAdapter = new ArrayAdapter<>(SelectionActivity.this, R.layout.spinner_item, partList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sp_part.setAdapter(arrayAdapter);

                    uni_key = virtual_University;
                }
                else if (s == "Punjab University"){

                    uni_key = punjab_University;
                }
                else if (s == "Karachi University"){

                    uni_key = karachi_University;
                }
                else if (s == "Sargodha University"){

                    uni_key = sargodha_University;
                }
                else if (s == "Balochistan University"){

                    uni_key = balochistan_University;
                }
                else if (s == "Peshawar University"){

                    uni_key = peshawar_University;
                }
                else if (s == "Islamia University"){

                    uni_key = islamia_University;
                }
                else if (s == "Shah Abdul Latif University"){

                    uni_key = shah_Abdul_Latif_University;
                }
                else if (s == "Azad Jammu Kashmir University"){

                    uni_key = azad_Jammu_Kashmir_University;
                }
                else if (s == "Bahauddin Zakariya University") {

                    uni_key = bahauddin_Zakariya_University;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        sp_part.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Maps the chosen text to part_key: the four semesters become 1 to 4, Part 1
                // becomes 30 and Part 2 becomes 25. Any other text leaves part_key unchanged.
                String p = adapterView.getSelectedItem().toString();

                if (p == "1st Semester") {

                      part_key = 1;
                }
                else if (p == "2nd Semester") {

                    part_key = 2;
                }
                else if (p == "3rd Semester") {

                    part_key = 3;
                }
                else if (p == "4th Semester") {

                    part_key = 4;
                }
                else if (p == "Part 1") {

                    part_key= 30;
                }
                else if (p == "Part 2") {

                    part_key = 25;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    public void callWebService() {
        // Posts the busy-indicator setup to the UI thread. The bar runs a timed animation with a
        // 12000 ms duration and is not driven by the request's real progress.
        runOnUiThread(() -> {
            progressBar.invalidate();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMinimumWidth(2);
            progressBar.setMax(1000);
            progressBar.setProgress(0);
            progressBar.setProgressWithAnim(1000);
            progressBar.setMaxWithAnim(200);
            progressBar.setAnimDuration(12000L);
        });

        OkHttpClient client = new OkHttpClient();

        // HttpUrl.Builder URL-encodes the three query parameters; the user id is the value TinyDB
        // holds under Constants.idUser.
        HttpUrl.Builder urlBuilder = HttpUrl.parse("http://api.example/API/Login/LoginUser.asmx/AddUpdateInstituteForBAapp").newBuilder();
        urlBuilder.addQueryParameter("UserID", TinyDB.getInstance(this).getString(Constants.idUser));
        // Keys are sent as decimal text. For example, Sargodha University with Part 2 sends
        // University=15 and Part=25.
        urlBuilder.addQueryParameter("University", uni_key+"");
        urlBuilder.addQueryParameter("Part", part_key + "");


        String url = urlBuilder.build().toString();

        Request request = new Request.Builder().url(url).build();

        // enqueue runs the call off the UI thread, so both callbacks post their view changes with
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {


            @Override
            public void onFailure(Request request, IOException e) {
                // On a network failure the bar is only hidden; no message is shown and the user
                // stays on this screen.
                runOnUiThread(() -> {
                    progressBar.invalidate();
                    progressBar.setVisibility(View.INVISIBLE);
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read into a String on the callback thread before the work moves to
                // the UI thread.
                final String myResponse = response.body().string();

                    runOnUiThread(() -> {
                        Gson gson = new Gson();

                        progressBar.invalidate();
                        progressBar.setVisibility(View.INVISIBLE);

                        // A body that is not valid JSON leaves messageFromResponces null, so the
                        // check below fails without crashing.
                        MessageFromResponces messageFromResponces = null;
                        try {
                            messageFromResponces = gson.fromJson(myResponse, MessageFromResponces.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Only this exact message moves on to subject selection. Any other reply
                        // just hides the bar and leaves the user here.
                        if (messageFromResponces != null && "Data Saved Successfully".equals(messageFromResponces.getMessage())) {

                            Intent intent = new Intent(SelectionActivity.this, SelectionSubjectActivity.class);
                            startActivity(intent);
                        }
                    });
            }
        });


    }

    /**
     * Static entry point that lets other screens open this one from a Context without building the
     * Intent themselves.
     */
    public static void startSeletionActivity(Context context) {
        Intent intent = new Intent(context, SelectionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds new lists on each call, and the order in which items are added here is the order the
     * spinners show.
     */
    public void universities(){

        uniList = new ArrayList<>();
        smysterList = new ArrayList<>();
        partList = new ArrayList<>();

        uniList.add("Punjab University");
        uniList.add("Karachi University");
        uniList.add("Sargodha University");
        uniList.add("Balochistan University");
        uniList.add("Peshawar University");
        uniList.add("Islamia University");
        uniList.add("Shah Abdul Latif University");
        uniList.add("Azad Jammu Kashmir University");
        uniList.add("Bahauddin Zakariya University");
        uniList.add("Allama Iqbal Open University");
        uniList.add("Virtual University");


        // Semesters are shown only when the Open University is selected.
        smysterList.add("1st Semester");
        smysterList.add("2nd Semester");
        smysterList.add("3rd Semester");
        smysterList.add("4th Semester");

        partList.add("Part 1");
        partList.add("Part 2");


    }
}
