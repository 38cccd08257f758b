package com.evreren.ba.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.ChildCommentsDataStructure;
import com.evreren.ba.dataStructures.StaticData;

import java.util.ArrayList;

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
        Glide.with(this).load(("" + intent.getStringExtra("memberImage")).replaceAll(" ", "%20"))
                .into((ImageView) findViewById(R.id.dashMemberIv));
        ImageView attachment = findViewById(R.id.dashAttachmentIv);
        if ("2".equals(intent.getStringExtra("commentType"))) {
            attachment.setVisibility(View.VISIBLE);
            Glide.with(this).load(("" + intent.getStringExtra("ImageLUrl")).replaceAll(" ", "%20")).into(attachment);
        }

        final ArrayList<ChildCommentsDataStructure> replies = new ArrayList<>(StaticData.childCommentPass);
        ((TextView) findViewById(R.id.dashRepliesTv)).setText(replies.isEmpty() ? "No replies yet"
                : replies.size() + (replies.size() > 1 ? " Replies" : " Reply"));
        ListView listView = findViewById(R.id.dashRepliesLv);
        listView.setAdapter(new ArrayAdapter<ChildCommentsDataStructure>(this, R.layout.item_dashboard_reply, replies) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = View.inflate(getContext(), R.layout.item_dashboard_reply, null);
                ((TextView) view.findViewById(R.id.replyBodyTv)).setText(replies.get(position).getComments());
                ((TextView) view.findViewById(R.id.replyInfoTv)).setText(replies.get(position).getName() + "  " + replies.get(position).getDateStr());
                return view;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }
}
