/*
 * Shows a dashboard discussion comment: section, question text, author line and member image from
 * string extras, plus an attached image for one comment type. The reply count and rows come from
 * Activity_CommentDetails.showReplies, so the shared reply list must be filled before launch.
 */
package com.evreren.ba.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;

/**
 * A dashboard comment with its replies: the comment comes in the extras, the replies in
 * StaticData.childCommentPass, both filled by CustomAdaptor_dashboard from CommentByCommentID.
 */
public class Activity_CommentDetailsDashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details_dashboard);
        Toolbar toolbar = findViewById(R.id.dashCommentToolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Discussion");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.dashSectionTv)).setText(intent.getStringExtra("discussionType"));
        ((TextView) findViewById(R.id.dashQuestionTv)).setText(intent.getStringExtra("questionTv"));
        ((TextView) findViewById(R.id.dashInfoTv)).setText(intent.getStringExtra("name") + " - "
                + intent.getStringExtra("city") + " - " + intent.getStringExtra("date"));
        // Prefixing an empty string turns a missing extra into the text null instead of a null
        // reference, and spaces become %20 before Glide loads the address.
        Glide.with(this).load(("" + intent.getStringExtra("memberImage")).replaceAll(" ", "%20"))
                .into((ImageView) findViewById(R.id.dashMemberIv));
        ImageView attachment = findViewById(R.id.dashAttachmentIv);
        // The attachment is shown and loaded only when the commentType extra is the string 2; the
        // constant-first equals also copes with a missing extra.
        if ("2".equals(intent.getStringExtra("commentType"))) {
            attachment.setVisibility(View.VISIBLE);
            Glide.with(this).load(("" + intent.getStringExtra("ImageLUrl")).replaceAll(" ", "%20")).into(attachment);
        }

        Activity_CommentDetails.showReplies((TextView) findViewById(R.id.dashRepliesTv), (ListView) findViewById(R.id.dashRepliesLv));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }
}
