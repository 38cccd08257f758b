/*
 * Shows one past-paper page image from the URL extra in a PhotoView, which lets the user zoom and
 * pan it, and the Up arrow closes the screen.
 */
package com.evreren.ba.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of a past paper made of several images. Extra: URL (the page image).
 */
public class MultiPastPaperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_past_paper);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Past Paper");
        String url = getIntent().getStringExtra("URL");
        PhotoView photoView = findViewById(R.id.imageView);
        // The URL extra must be present, since replace is called on it directly; spaces become %20
        // before Glide loads it.
        Glide.with(this).load(url.replace(" ", "%20")).into(photoView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is handled here; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
