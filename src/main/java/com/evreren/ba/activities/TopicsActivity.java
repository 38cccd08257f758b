/*
 * Shows the chosen chapter: the toolbar title is built from the "number" extra, the chapter name
 * from "Title2" fills the title view, and the toolbar's up arrow closes the screen.
 */
package com.evreren.ba.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evreren.ba.R;

/**
 * The chapter picked in the chapters sheet. Extras (Strings): chapterId, Title2 (chapter name),
 * number (1-based position of the chapter).
 */
public class TopicsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topics);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra is joined to the text as given, so "3" gives "Chapter 3" and a missing extra
        // gives "Chapter null".
        getSupportActionBar().setTitle("Chapter " + getIntent().getStringExtra("number"));
        ((TextView) findViewById(R.id.tv_chapter_title)).setText(getIntent().getStringExtra("Title2"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow finishes the screen; every other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
