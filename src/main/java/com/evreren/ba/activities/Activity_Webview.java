/*
 * Opens the page named by the url extra inside a WebView that runs JavaScript and allows zoom,
 * with the title extra or the app name in the toolbar. A WebViewClient shows the progress bar
 * while a page loads and hides it when loading ends. Because a client is set, links followed
 * inside the page also load in this WebView.
 */
package com.evreren.ba.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evreren.ba.R;

/**
 * Shows a web page in the app. Extras: url (the page), title (toolbar text, optional).
 */
public class Activity_Webview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = getIntent().getStringExtra("title");
        // Falls back to the app name when no title extra is given.
        getSupportActionBar().setTitle(title != null ? title : getString(R.string.app_name));

        ProgressBar progressBar = findViewById(R.id.progressBar);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing is loaded and the view stays blank; spaces in the address
        // become %20 before loading.
        if (url != null) {
            webView.loadUrl(url.replace(" ", "%20"));
        }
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
