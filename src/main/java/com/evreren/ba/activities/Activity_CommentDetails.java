/*
 * Shows a single comment's text and info line, passed in as string extras, and a list of its
 * replies. The replies are read from the shared StaticData.childCommentPass list, so the launching
 * screen must fill it before starting this activity. showReplies is static so that
 * Activity_CommentDetailsDashboard can fill its own count text and list the same way.
 */
package com.evreren.ba.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evreren.ba.R;
import com.evreren.ba.dataStructures.ChildCommentsDataStructure;
import com.evreren.ba.dataStructures.StaticData;

import java.util.ArrayList;

/**
 * One comment (extras Comment and CommentInfo) with its replies, which the caller leaves in
 * StaticData.childCommentPass.
 */
public class Activity_CommentDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentdetails);
        Toolbar toolbar = findViewById(R.id.commentDetailToolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Comment");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) findViewById(R.id.commentDetailTv)).setText(getIntent().getStringExtra("Comment"));
        ((TextView) findViewById(R.id.commentDetailInfoTv)).setText(getIntent().getStringExtra("CommentInfo"));

        showReplies((TextView) findViewById(R.id.commentDetailRepliesTv), (ListView) findViewById(R.id.commentDetailRepliesLv));
    }

    /** The replies the caller left in StaticData.childCommentPass: their count and one row each. */
    static void showReplies(TextView countTv, ListView listView) {
        // The shared list is copied, so later changes to StaticData.childCommentPass, such as
        // another screen clearing it, do not alter the rows this adapter shows.
        final ArrayList<ChildCommentsDataStructure> replies = new ArrayList<>(StaticData.childCommentPass);
        // Count text: 0 replies gives No replies yet, 1 gives 1 Reply, 3 gives 3 Replies.
        countTv.setText(replies.isEmpty() ? "No replies yet"
                : replies.size() + (replies.size() > 1 ? " Replies" : " Reply"));
        listView.setAdapter(new ArrayAdapter<ChildCommentsDataStructure>(listView.getContext(), R.layout.customadaptor_commentlist, replies) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each row is inflated anew and filled from the copied list by position, with the
                // reply text above its name and date.
                View view = View.inflate(getContext(), R.layout.customadaptor_commentlist, null);
                ((TextView) view.findViewById(R.id.CourseName)).setText(replies.get(position).getComments());
                ((TextView) view.findViewById(R.id.commentsinfo)).setText(replies.get(position).getName() + "  " + replies.get(position).getDateStr());
                return view;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not just Up, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
