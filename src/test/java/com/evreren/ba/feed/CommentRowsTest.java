/*
 * Tests the comment thread screen and the comment row view holder: opening a comment with its
 * replies, posting a reply, toggling a like, and downloading a file attached to a comment. Member
 * 2 is signed in before each test, and the stored reply is expected to carry that member's ID and
 * name. Rows are either read from the RecyclerView's bound holders or built by hand from an
 * inflated item_comment layout bound to a Feed parsed from JSON.
 */
package com.evreren.ba.feed;

import static com.evreren.ba.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evreren.ba.KotlinClasses.dashboard.CommentDetailActivity;
import com.evreren.ba.KotlinClasses.dashboard.CommentVH;
import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.dataStructures.Feed;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** H1: a comment opened with its replies, a reply posted there, and the like on a comment row. */
@RunWith(RobolectricTestRunner.class)
public class CommentRowsTest extends AppTest {
    /**
     * Application context used to build the launch intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.signIn(2);
    }

    /**
     * The comment ID travels as an int extra under "comment_id", and setup() takes the activity
     * through resume so its load has started.
     */
    private CommentDetailActivity openComment(int id) {
        return Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent(app, CommentDetailActivity.class).putExtra("comment_id", id)).setup().get();
    }

    /**
     * Returns null while no holder is bound at that position, for example before layout, so a
     * waitFor poll keeps going instead of throwing.
     */
    private static String rowText(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.comment_body)).getText().toString();
    }

    @Test
    public void commentOpensWithItsRepliesAndTakesAReply() {
        CommentDetailActivity screen = openComment(1);
        RecyclerView rv = screen.findViewById(R.id.comments_rv);
        // Expects two rows, the comment itself at 0 and its reply at 1, and waits until the
        // reply's text is bound, not merely counted.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2
                && "Chapter 3 in my experience.".equals(rowText(rv, 1)));
        assertEquals("Which chapter has the most MCQs?", rowText(rv, 0));

        ((EditText) screen.findViewById(R.id.reply_msg)).setText("Thank you, Ali");
        screen.findViewById(R.id.btn_reply).performClick();
        // The posted reply is appended as the third row, at position 2.
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && "Thank you, Ali".equals(rowText(rv, 2)));
        List<JsonObject> replies = TestSupport.store().where("replies", "C_Id", "1");
        // The last stored reply for comment 1 is taken as the one just posted.
        JsonObject stored = replies.get(replies.size() - 1);
        assertEquals("2", stored.get("MemberId").getAsString());
        assertEquals("Sara Khan", stored.get("name").getAsString());
    }

    @Test
    public void likeCountsOncePerUserAndASecondTapTakesItBack() {
        CommentDetailActivity screen = openComment(1);
        // Inflated without a parent, the row belongs to no list and is driven only through bind.
        CommentVH row = new CommentVH(LayoutInflater.from(screen).inflate(R.layout.item_comment, null));
        row.bind(new Gson().fromJson("{\"ID\":1,\"LikeCount\":1,\"Content\":{\"CommentId\":1,\"MemberName\":\"Sara Khan\","
                + "\"Message\":\"Which chapter has the most MCQs?\"}}", Feed.class));
        // LikeCount 1 from the JSON appears in the label as "Like (1)".
        assertEquals("Like (1)", row.getMLike().getText().toString());

        row.getMLike().performClick();
        // The first tap adds this user's like (1 becomes 2); the second takes it back (2 becomes
        // 1).
        waitFor(() -> row.getMLike().getText().toString().equals("Like (2)"));
        row.getMLike().performClick();
        waitFor(() -> row.getMLike().getText().toString().equals("Like (1)"));
    }

    @Test
    public void anAttachedFileIsDownloaded() {
        CommentDetailActivity screen = openComment(1);
        View view = LayoutInflater.from(screen).inflate(R.layout.item_comment, null);
        // The row is attached to the activity's window so the snackbar shown from it has a view
        // hierarchy to attach to.
        screen.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new CommentVH(view).bind(new Gson().fromJson("{\"ID\":1,\"IsComment\":5,\"Content\":{\"CommentId\":1,"
                + "\"File\":\"https://media.testprep.example/files/ba-notes.pdf\"}}", Feed.class));
        File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ba-notes.pdf");
        // Any earlier copy is removed first, so the length check below proves this download wrote
        // the file.
        target.delete();

        view.findViewById(R.id.btn_download).performClick();
        waitFor(() -> {
            // The snackbar's text view is found by the Material library's id, and its message must
            // name the target's absolute path.
            TextView message = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            return message != null && message.getText().toString().equals("Downloaded to " + target.getAbsolutePath());
        });
        assertTrue(target.length() > 0);
    }
}
