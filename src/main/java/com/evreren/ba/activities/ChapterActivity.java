/*
 * Builds a list screen with a header (two radio buttons) and a footer (start test, recent scores
 * and user comments buttons). The static flag StaticData.TestsClick picks the mode: when it is
 * true the header is shown and tapping rows adds or removes IDs from StaticData.ChaptersDetails in
 * checkedIds; when it is false the header is hidden and a tap stores a single ID from
 * StaticData.SubjectsDetails in categoryIDs. The first radio button checks every row, and the
 * start button joins checkedIds into categoryIDs. The scores button fetches top scores into
 * StaticData.RecentScoreQuizzesList and shows them in a dialog fragment.
 */
package com.evreren.ba.activities;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.SubjectsDS;
import com.evreren.ba.fragments.RecentScoreFragment;
import com.evreren.ba.onlinePrepration.test.TopScoresResponse;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class ChapterActivity extends AppCompatActivity {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    Toolbar toolbar;
    ActionBar actionBar;
    ImageView ivHeader, home;
    TextView tvHeader, tvWelcome;
    ListView lvChapters;
    RadioButton radioButton1, radioButton2;
    private ArrayAdapter<String> adapter;
    private ArrayList<String> list;
    Button bStartTest, retry;
    /**
     * Comma-joined selected IDs, each prefixed by a comma; for IDs 4 and 7 it holds ",4,7".
     */
    private String categoryIDs = "";
    ProgressDialog progressDialog;

    ImageView ivRecentScore, ivUserComments;
    LinearLayout llh;

    String value, url, titlee, imagee, classID;
    boolean firsttime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_study_chapter);

        // Inflated without a parent; the list becomes their parent when they are added as header
        // and footer below.
        View headerViewChapters = getLayoutInflater().inflate(R.layout.header, null);
        View footerViewChapters = getLayoutInflater().inflate(R.layout.footer, null);

        AdView adView = (AdView) findViewById(R.id.adView);
        // The request marks one device as a test device, so ads requested from it are served as
        // test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        adView.loadAd(adRequest);

        progressDialog = new ProgressDialog(this);

        ivHeader = (ImageView) findViewById(R.id.ivChaptersHeader);
        tvHeader = (TextView) findViewById(R.id.tvChaptersHeader);
        tvWelcome = (TextView) findViewById(R.id.tvChaptersWelcome);
        lvChapters = (ListView) findViewById(R.id.lvChapters);
        retry = (Button) findViewById(R.id.errorbutton);


        // Header and footer views come from the inflated layouts, not the activity layout, so
        // findViewById is called on them.
        llh = (LinearLayout) headerViewChapters.findViewById(R.id.llTop);
        radioButton1 = (RadioButton) headerViewChapters.findViewById(R.id.radio1Chapters);
        radioButton2 = (RadioButton) headerViewChapters.findViewById(R.id.radio2Chapters);


        bStartTest = (Button) footerViewChapters.findViewById(R.id.bStartTest);

        ivRecentScore = (ImageView) footerViewChapters.findViewById(R.id.ivRecentScore);
        ivUserComments = (ImageView) footerViewChapters.findViewById(R.id.ivUserComments);

        // Header and footer are no data rows: not selectable, so a tap on them never reaches the
        // item handler below, which reads the data list at position - 1
        lvChapters.addHeaderView(headerViewChapters, null, false);
        lvChapters.addFooterView(footerViewChapters, null, false);

        imagee = getIntent().getStringExtra("Image");
        titlee = getIntent().getStringExtra("Title");
        classID = getIntent().getStringExtra("ClassID");
        url = getIntent().getStringExtra("URL");


        // The header is hidden outside test mode, but it stays in the list, so row positions are
        // shifted by one in both modes.
        if (!StaticData.TestsClick) {

            headerViewChapters.setVisibility(View.GONE);

            llh.setVisibility(View.GONE);
        } else {
            headerViewChapters.setVisibility(View.VISIBLE);
            llh.setVisibility(View.VISIBLE);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.app_name);
        }

        tvHeader.setText(titlee);

        list = new ArrayList<>();
        // The list shows its header (test choice) and footer (start, scores, comments) only with an adapter
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, list);
        lvChapters.setAdapter(adapter);

        // The header image URL is optional; spaces are encoded before Picasso loads it, and a
        // bundled drawable is shown when no URL was passed.
        if (imagee != null) {
            imagee = imagee.replaceAll(" ", "%20");
            Picasso.with(getApplication()).load(imagee).into(ivHeader);
        } else
            ivHeader.setImageResource(R.drawable.loading);

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StaticData.TestsClick) {

                }
            }
        });


        if (!StaticData.TestsClick) {

        }

        categoryIDs="";
        lvChapters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In test mode a tap toggles a row's check state, and the row is then added to or
                // removed from checkedIds to match.
                if (StaticData.TestsClick) {
                    // Any manual pick of a row switches the header choice to the second radio
                    // button.
                    if (!radioButton2.isChecked()) {
                        radioButton2.toggle();
                    }
                    // position 0 is the list header, so data indices are shifted by one
                    if (lvChapters.isItemChecked(position)) {
                        if (!StaticData.TestsClick)
                            checkedIds.add(StaticData.SubjectsDetails.get(position - 1).getID());
                        else
                            checkedIds.add(StaticData.ChaptersDetails.get(position - 1).getID());
                    } else {

                        // Walks checkedIds and removes the entry equal to the ID of the row that
                        // was just unchecked.
                        for (int i = 0; checkedIds.size() > i; i++) {

                            if (!StaticData.TestsClick) {

                                if (checkedIds.get(i).equals("" + StaticData.SubjectsDetails.get(position - 1).getID())) {
                                    checkedIds.remove(i);
                                }

                            } else {

                                if (checkedIds.get(i).equals(StaticData.ChaptersDetails.get(position - 1).getID())) {
                                    checkedIds.remove(i);
                                }

                            }

                        }
                    }
                } else {
                    // Outside test mode one tap replaces any earlier choice: tapping the row for
                    // ID 12 sets categoryIDs to ",12".
                    categoryIDs = "," + StaticData.SubjectsDetails.get(position - 1).getID();
                }
            }
        });

        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the first radio button clears the previous selection and then checks
                // every data row.
                categoryIDs = "";
                if (StaticData.TestsClick) {
                    ArrayList<SubjectsDS> temp = new ArrayList<SubjectsDS>();
                    if (StaticData.TestsClick) {
                        temp.addAll(StaticData.ChaptersDetails);
                    } else {
                        temp.addAll(StaticData.SubjectsDetails);
                    }
                    for (int i = 0; i < temp.size(); i++) {
                        // Data index i sits at list position i + 1 because of the header; with
                        // three chapters, positions 1 to 3 are checked.
                        lvChapters.setItemChecked(i + 1, true);
                        if (lvChapters.isItemChecked(i + 1)) {
                            if (categoryIDs.equals("")) {
                                categoryIDs = categoryIDs + "," + temp.get(i).getID();
                            } else
                                categoryIDs = categoryIDs + "," + temp.get(i).getID();
                        }
                    }
                }

            }

        });

        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        bStartTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In test mode one of the radio buttons must be chosen; the IDs in checkedIds are
                // appended to whatever categoryIDs already holds.
                if (StaticData.TestsClick) {
                    if (radioButton1.isChecked() || radioButton2.isChecked()) {
                        // For checkedIds ["4","7"] and an empty categoryIDs, the result is ",4,7".
                        for (int i = 0; checkedIds.size() > i; i++) {

                            categoryIDs = categoryIDs + "," + checkedIds.get(i);

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Select Tests to Continue", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Outside test mode, pressing start with no row picked only shows a prompt.
                    if (categoryIDs == "") {
                        Toast.makeText(getApplicationContext(), "Select Tests to Continue", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

        ivRecentScore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tap sends a new request and shows the progress dialog until it answers.
                CallWebeservicescores();

            }
        });

        ivUserComments.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The comment list gets the URL and title that started this activity, not anything
                // selected in the list.
                Intent i = new Intent(ChapterActivity.this, Activity_CommentList.class);
                i.putExtra("url", url);
                i.putExtra("name", titlee);
                startActivity(i);

            }
        });

    }

    /**
     * Requests the top scores for the subject in classID and opens RecentScoreFragment when any
     * come back; otherwise it shows a toast.
     */
    private void CallWebeservicescores() {
        progressDialog.setMessage("Loading Data");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The shared list is cleared before the request so results from an earlier call are not
        // mixed in.
        StaticData.RecentScoreQuizzesList.clear();
        RequestParams requestParams = new RequestParams();
        requestParams.put("SubjectID", classID);
        // The chapter filter is sent as the fixed value "-1".
        requestParams.put("ChapterIDs", "-1");
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.studyportal.example/api/ots/otsfunctions.asmx/GetTopScrores", requestParams,
                new TextHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String s) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // The response is parsed as TopScoresResponse, and its entries are added to the
                // shared list that the fragment reads.
                StaticData.RecentScoreQuizzesList.addAll(new Gson().fromJson(s, TopScoresResponse.class).getTopScores());
                if (!StaticData.RecentScoreQuizzesList.isEmpty()) {
                    // The fragment receives only the title through its arguments; it takes the
                    // scores from the static list.
                    Bundle args = new Bundle();
                    args.putString("Title", titlee);
                    RecentScoreFragment recentScoreFragment = new RecentScoreFragment();
                    recentScoreFragment.setArguments(args);
                    recentScoreFragment.show(getSupportFragmentManager(), "recent");
                } else
                    Toast.makeText(getApplicationContext(), "No Recent Scores available", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // 404 and 500 get their own messages, the 500 one also shows the exception, and
                // every other status falls through to the general connection message.
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(),
                            "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(),
                            "Something went wrong at server end   " + throwable,
                            Toast.LENGTH_LONG).show();
                } else {

                    Toast.makeText(
                            getApplicationContext(),
                            "Unexpected Error occcured! [Most common Error: Device might not "
                                    + "be connected to Internet or remote server is not up and running]",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * IDs of the rows currently checked in test mode, kept in tap order and read by the start
     * button.
     */
    ArrayList<String> checkedIds = new ArrayList<String>();

}
