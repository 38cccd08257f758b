/*
 * Shows one news article that was fetched before this screen started. It reads the first item held
 * in StaticData.webDataDashboardNews and fills the heading, date and short text. The long text is
 * rendered as HTML, and Glide loads the large image. Any toolbar item closes the screen.
 */
package com.evreren.ba.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.DashboardNewsDs;
import com.evreren.ba.dataStructures.StaticData;

/**
 * The news item a dashboard row opened: CustomAdaptor_dashboard leaves the
 * GetNewsDetailByNewsId_ForApp answer in StaticData.webDataDashboardNews.
 */
public class dashboardNewsDetailPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_news_detail);
        Toolbar toolbar = findViewById(R.id.newsDetailToolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(" News Article");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Only the first item is shown, and get(0) throws on an empty News list, so the holder
        // must be filled before this screen is created.
        DashboardNewsDs news = StaticData.webDataDashboardNews.News.get(0);
        ((TextView) findViewById(R.id.newsHeadingTv)).setText(news.getHeading());
        ((TextView) findViewById(R.id.newsDateTv)).setText(news.getDate());
        ((TextView) findViewById(R.id.newsShortTv)).setText(news.getShortDescription());
        ((TextView) findViewById(R.id.newsLongTv)).setText(Html.fromHtml("" + news.getLongDescription()));
        // Prefixing "" turns a null image into the text "null" rather than a NullPointerException.
        // Spaces become %20, so "a b.jpg" is requested as "a%20b.jpg".
        Glide.with(this).load(("" + news.getLargeImage()).replaceAll(" ", "%20"))
                .into((ImageView) findViewById(R.id.newsImageIv));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }
}
