/*
 * Prepares and starts the online test for one class. onCreate writes the class id and title into
 * StaticData and asks Repository for the quiz details at StaticData.testurl. The first TestDetail
 * that arrives fills StaticData's question count, marks and duration and enables the start button.
 * Start shows TimerFragment with the title, image and class id as arguments. The scores button
 * fetches top scores on each tap and hands them to RecentScoreFragment through
 * StaticData.RecentScoreQuizzesList.
 */
package com.evreren.ba.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.evreren.ba.data.Repository;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.onilineprep_model.TestDetail;
import com.evreren.ba.fragments.RecentScoreFragment;
import com.evreren.ba.fragments.TimerFragment;

/**
 * The online test of one class (extras ClassID, Title, Image; StaticData.testurl is its test
 * page). Shows the test's questions, marks and minutes, starts it through TimerFragment and shows
 * the recent scores of the test.
 */
public class ClassTestActivity extends AppCompatActivity {

    /**
     * The extras are read once in onCreate; classId must be a numeric string.
     */
    String classId, title, image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_test);
        classId = getIntent().getStringExtra("ClassID");
        title = getIntent().getStringExtra("Title");
        image = getIntent().getStringExtra("Image");

        ImageView ivHeader = findViewById(R.id.ivClassTest);
        final TextView tvDetail = findViewById(R.id.tvClassTestDetail);
        final Button start = findViewById(R.id.btnStartTest);
        ((TextView) findViewById(R.id.tvClassTest)).setText(title);
        if (image != null) {
            Glide.with(this).load(image.replaceAll(" ", "%20")).into(ivHeader);
        } else {
            ivHeader.setImageResource(R.drawable.noimage);
        }

        // A class test loads its questions by class (TimerFragment's subject request).
        StaticData.TestsClick = false;
        // Integer.parseInt throws for a missing or non-numeric ClassID extra, so the launching
        // screen must pass a whole number as a string.
        StaticData.classidd = Integer.parseInt(classId);
        StaticData.testtitle = title;
        // Disabled until a usable TestDetail arrives, so TimerFragment cannot be opened before
        // StaticData holds the test's size and duration.
        start.setEnabled(false);
        Repository.getInstance(this).getQuizDetails(StaticData.testurl).observe(this, response -> {
            // A null body or an empty detail list leaves the button disabled and shows the
            // not-available text; only the first detail is used.
            if (response.getBody() != null && !response.getBody().getTestDetail().isEmpty()) {
                TestDetail detail = response.getBody().getTestDetail().get(0);
                StaticData.testQuestions = detail.getTotalQuestions();
                StaticData.testmarks = detail.getTotalMarks();
                // The duration is cast to int for StaticData, while the text below shows the value
                // as it was returned.
                StaticData.testDuration = (int) detail.getDuration();
                tvDetail.setText(detail.getTotalQuestions() + " Questions, " + detail.getTotalMarks()
                        + " Marks, " + detail.getDuration() + " Minutes");
                start.setEnabled(true);
            } else {
                tvDetail.setText("This Test is not Available yet");
            }
        });

        start.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("Title", title);
            args.putString("Image", image);
            // The class id goes under the Chapters argument key.
            args.putString("Chapters", classId);
            TimerFragment timerFragment = new TimerFragment();
            timerFragment.setArguments(args);
            timerFragment.show(getSupportFragmentManager(), "timer");
        });

        findViewById(R.id.btnRecentScores).setOnClickListener(v ->
                Repository.getInstance(this).getTopScores(StaticData.testurl).observe(this, response -> {
                    if (response.getBody() == null || response.getBody().getTopScores().isEmpty()) {
                        Toast.makeText(this, "No Recent Scores available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The shared list is cleared and then refilled, so it holds only this
                    // response's scores; only the title goes into the fragment's arguments.
                    StaticData.RecentScoreQuizzesList.clear();
                    StaticData.RecentScoreQuizzesList.addAll(response.getBody().getTopScores());
                    Bundle args = new Bundle();
                    args.putString("Title", title);
                    RecentScoreFragment recentScoreFragment = new RecentScoreFragment();
                    recentScoreFragment.setArguments(args);
                    recentScoreFragment.show(getSupportFragmentManager(), "recent");
                }));
    }
}
