/*
 * Shows a heading and an HTML string from the intent in a WebView, and its Up arrow closes the
 * screen.
 */
package com.evreren.ba.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evreren.ba.R;

/**
 * Shows an HTML text. Extras: title (toolbar), heading (above the text), html (the text).
 */
public class Activity_HtmlWebview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.headingTv)).setText(getIntent().getStringExtra("heading"));
        WebView webView = findViewById(R.id.webView);
        String html = getIntent().getStringExtra("html");
        // With a missing html extra this loads an empty document instead of null; the text is read
        // as UTF-8 text/html.
        webView.loadDataWithBaseURL(null, html != null ? html : "", "text/html", "UTF-8", null);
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
