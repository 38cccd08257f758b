/*
 * Shows one video from the extras "txt", "date" and "dis". The Watch button hands the "PageUrl"
 * extra to whichever app handles an ACTION_VIEW of that address. Any toolbar item, the up arrow
 * included, closes the screen.
 */
package com.evreren.ba.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evreren.ba.R;

/**
 * A dashboard video: title, date and description from the extras; "Watch" opens the video page
 * (extra PageUrl) in the app that handles it.
 */
public class Youtube_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        Toolbar toolbar = findViewById(R.id.videoToolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Video");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) findViewById(R.id.videoTitleTv)).setText(getIntent().getStringExtra("txt"));
        ((TextView) findViewById(R.id.videoDateTv)).setText(getIntent().getStringExtra("date"));
        ((TextView) findViewById(R.id.videoDescriptionTv)).setText(getIntent().getStringExtra("dis"));
        // Read once here and captured by the click listener, so later taps use this value; a null
        // or empty address makes the button do nothing.
        final String pageUrl = getIntent().getStringExtra("PageUrl");
        findViewById(R.id.videoWatchBt).setOnClickListener(v -> {
            if (pageUrl != null && !pageUrl.isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish() runs for every item, not only home, and the default handling then decides the
        // returned result.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
