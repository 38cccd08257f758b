/*
 * Fills a details page for one college and opens its reviews. Every field comes from the Data
 * object at index 0 of StaticData.dashboardCollegesList, so that list must not be empty when this
 * starts. ActivityReviewPage_Dashboard reads the same index, and that is how the reviews screen
 * knows which college to show. The course text is built from the college's category list and each
 * category's course list.
 */
package com.evreren.ba.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.Data;
import com.evreren.ba.dataStructures.DataCategory;
import com.evreren.ba.dataStructures.DataInData;
import com.evreren.ba.dataStructures.StaticData;

/**
 * The college a dashboard review row names: the caller leaves it as the first item of
 * StaticData.dashboardCollegesList. Its reviews open in ActivityReviewPage_Dashboard.
 */
public class Activity_DashboardClgDetailsPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_clg_details);
        Toolbar toolbar = findViewById(R.id.clgDetailToolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("College Detail");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Data college = StaticData.dashboardCollegesList.get(0);
        ((TextView) findViewById(R.id.clgNameTv)).setText(college.getName());
        ((TextView) findViewById(R.id.clgCityTv)).setText(college.getCityName());
        ((TextView) findViewById(R.id.clgRatingTv)).setText("" + college.getRating());
        ((RatingBar) findViewById(R.id.clgRatingBar)).setRating(college.getRating());
        ((TextView) findViewById(R.id.clgContactTv)).setText("Phone: " + college.getPhone()
                + "\nEmail: " + college.getEmail() + "\nWebsite: " + college.getWebsite());
        // Spaces in the image address become %20, and a null image becomes the text null.
        Glide.with(this).load(("" + college.getImage()).replaceAll(" ", "%20")).into((ImageView) findViewById(R.id.clgImageIv));

        // Course text: each category name on its own line, followed by its courses indented three
        // spaces. For example, category A with courses x and y gives the lines A, "   x", "   y",
        // and the final newline is trimmed away.
        StringBuilder courses = new StringBuilder();
        // A college without a course list leaves the courses text empty.
        if (college.getCourseList() != null) {
            for (DataCategory category : college.getCourseList()) {
                courses.append(category.getCourseCategoryname()).append('\n');
                for (DataInData course : category.getLst()) {
                    courses.append("   ").append(course.getCourseName()).append('\n');
                }
            }
        }
        ((TextView) findViewById(R.id.clgCoursesTv)).setText(courses.toString().trim());

        // No extras are passed; the reviews screen finds the college in StaticData itself.
        findViewById(R.id.clgReviewsBt).setOnClickListener(v ->
                startActivity(new Intent(this, ActivityReviewPage_Dashboard.class)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }
}
