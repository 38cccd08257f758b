/*
 * Lists the comments left on one page address and loads more as the user scrolls. callWebservice
 * sends the url and the current page number commentsRow to the GetCommentsByUrl service. Each
 * non-empty page is appended to commentsList and the adapter is notified. The scroll listener
 * raises commentsRow before each request, and both response handlers can step it back.
 * FlagForStopWebserviceCallTwiceInScroll is false while a request is pending, and both handlers
 * set it again. A tapped comment's replies are copied into StaticData.childCommentPass before
 * Activity_CommentDetails starts.
 */
package com.evreren.ba.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.customAdaptor.CustomAdaptor_CommentsList;
import com.evreren.ba.dataStructures.CommentsDataStructure;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.WebDataComments;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * The comments left on one page (extras url and name), loaded page by page from GetCommentsByUrl;
 * a comment opens Activity_CommentDetails with its replies.
 */
public class Activity_CommentList extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * url is sent as the Url parameter; name is used only as the toolbar subtitle.
     */
    String url, name;
    ListView listView;
    /**
     * progressBar covers the first load; lvProgressBar marks a next-page request.
     */
    ProgressBar progressBar, lvProgressBar;
    TextView emptyTv;
    /**
     * Grows with every page and is never cleared, so rows from all loaded pages stay in order; it
     * is passed to the adapter, which is notified after each append.
     */
    ArrayList<CommentsDataStructure> commentsList = new ArrayList<>();
    CustomAdaptor_CommentsList adaptor;
    /**
     * Zero-based page index sent as Row; 0 is the first page.
     */
    int commentsRow = 0;
    /**
     * True when no request is pending; the scroll listener starts a request only while it is true.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentlist);
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");

        Toolbar toolbar = findViewById(R.id.commentListToolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Comments");
            actionBar.setSubtitle(name);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        listView = findViewById(R.id.commentListLv);
        progressBar = findViewById(R.id.commentListProgressBar);
        lvProgressBar = findViewById(R.id.commentListLvProgressBar);
        emptyTv = findViewById(R.id.commentListEmptyTv);

        adaptor = new CustomAdaptor_CommentsList(commentsList, this);
        listView.setAdapter(adaptor);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // the last comment is on screen: ask for the next page
                if (scrollState == SCROLL_STATE_IDLE && FlagForStopWebserviceCallTwiceInScroll
                        && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Cleared before the request, so further idle events at the bottom do not ask
                    // for the same page before an answer comes.
                    FlagForStopWebserviceCallTwiceInScroll = false;
                    lvProgressBar.setVisibility(View.VISIBLE);
                    // Example: with page 0 shown, the first bottom scroll asks for Row 1; if that
                    // comes back empty, the success handler returns commentsRow to 0, and the next
                    // bottom scroll asks for Row 1 again.
                    commentsRow++;
                    callWebservice();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // The first page, Row 0, is requested once on create; its answer hides progressBar.
        callWebservice();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes commentsList directly, which matches only while the list has no header
        // rows.
        CommentsDataStructure comment = commentsList.get(position);
        // The shared reply list is cleared and refilled for this comment because
        // Activity_CommentDetails reads it on create; the extras carry only the text and the info
        // line.
        StaticData.childCommentPass.clear();
        StaticData.childCommentPass.addAll(comment.getChildComments());
        Intent intent = new Intent(getApplicationContext(), Activity_CommentDetails.class);
        intent.putExtra("Comment", comment.getComments());
        intent.putExtra("CommentInfo", comment.getName() + "  " + comment.getDate());
        startActivity(intent);
    }

    public void callWebservice() {
        RequestParams params = new RequestParams();
        // Prefixing an empty string sends the text null when the url extra is missing.
        params.put("Url", "" + url);
        params.put("Row", commentsRow);
        new AsyncHttpClient().get("http://m.portal.example/API/Comments_Notification/Comments_Notification.asmx/GetCommentsByUrl", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // Reset in both handlers, so scrolling can load again after any outcome.
                FlagForStopWebserviceCallTwiceInScroll = true;
                progressBar.setVisibility(View.GONE);
                lvProgressBar.setVisibility(View.GONE);
                WebDataComments data;
                // A body that does not parse as WebDataComments is caught and ends on the same
                // path as an empty list.
                try {
                    data = new Gson().fromJson(response, WebDataComments.class);
                } catch (JsonParseException e) {
                    data = null;
                }
                // a body without the comments list counts as none
                if (data == null || data.Comments == null) data = new WebDataComments();
                // An empty first page, with commentsRow 0, shows the empty text; an empty later
                // page only rolls back the row.
                if (!data.Comments.isEmpty()) {
                    commentsList.addAll(data.Comments);
                    adaptor.notifyDataSetChanged();
                } else if (commentsRow != 0) {
                    // no further page: stay on the last one
                    --commentsRow;
                } else {
                    emptyTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                FlagForStopWebserviceCallTwiceInScroll = true;
                // the page did not come: the next scroll asks for it again
                if (commentsRow != 0) --commentsRow;
                progressBar.setVisibility(View.GONE);
                lvProgressBar.setVisibility(View.GONE);
                // Only 404 and 500 get their own messages; any other status gets the connection
                // message.
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
