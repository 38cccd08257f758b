/*
 * Drives the admission detail screen, the comment list, the comment detail screen and the
 * full-screen image viewer under Robolectric, against the test stub store and server. The comment
 * and reply helpers seed rows in the shared store, and the screens then fetch those rows through
 * the comments endpoint; comment is also reused by DetailPagesTest. Each test builds its activity
 * from an explicit intent and waits for the asynchronous load to reach a list or view. It then
 * clicks through and checks the intent or screen that follows. Some tests replace the endpoint's
 * answer with TestSupport.answer to provoke a server error, an empty body or a non-JSON body.
 */
package com.evreren.ba.pages;

import static com.evreren.ba.TestSupport.store;
import static com.evreren.ba.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evreren.ba.KotlinClasses.ImageZoomActivity;
import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.ActivityAdmissionDetails;
import com.evreren.ba.activities.Activity_CommentDetails;
import com.evreren.ba.activities.Activity_CommentList;
import com.evreren.ba.dataStructures.DataAdmission;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.stub.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** E1 admission detail, E5 comment list and comment detail, E6 full-screen image. */
@RunWith(RobolectricTestRunner.class)
public class AdmissionCommentsTest extends AppTest {
    /**
     * Page URL passed as the "Url" extra; comments seeded under this URL are the ones the
     * admission screen lists.
     */
    static final String PAGE = "http://www.portal.example/admissions/city-college-ba-2024.aspx";
    /**
     * Comments endpoint whose stub response the failure and empty-answer tests override.
     */
    private static final String COMMENTS = "http://m.portal.example/API/Comments_Notification/Comments_Notification.asmx/GetCommentsByUrl";

    /**
     * Inserts a comment row for the given page URL into the "comments" table and returns the id
     * the store assigned under key "id", so replies can point at it through C_Id. Every comment
     * carries the fixed Date 2024-05-02, which later shows up in the "CommentInfo" extra.
     */
    static int comment(String url, String name, String text) {
        JsonObject row = JsonParser.parseString("{CommentType:0,Date:'2024-05-02'}").getAsJsonObject();
        row.addProperty("Url", url);
        row.addProperty("name", name);
        row.addProperty("Comments", text);
        return store().insert("comments", "id", row).get("id").getAsInt();
    }

    static void reply(int commentId, String name, String text) {
        // Reply rows use lower-case "comments" and DateStr, whereas comment rows use "Comments"
        // and Date.
        JsonObject row = JsonParser.parseString("{CommentType:0,DateStr:'2024-05-03'}").getAsJsonObject();
        // Ids follow the table size, so the first reply gets 9000 and the next 9001; they stay
        // distinct only while rows are only ever added.
        row.addProperty("ChildCmt_Id", 9000 + store().table("replies").size());
        row.addProperty("C_Id", commentId);
        row.addProperty("name", name);
        row.addProperty("comments", text);
        store().table("replies").add(row);
    }

    private static String text(AppCompatActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens the admission screen for PAGE with a name, dates and an image URL that contains a
     * space; setup() takes it through create, start and resume, which starts the comment load.
     */
    private static ActivityAdmissionDetails admission() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAdmissionDetails.class)
                .putExtra("Name", "City College BA admissions").putExtra("Date", "2024-05-01")
                .putExtra("Ldate", "2024-06-01").putExtra("LImage", "http://media.portal.example/ad 1.jpg").putExtra("Url", PAGE);
        return Robolectric.buildActivity(ActivityAdmissionDetails.class, intent).setup().get();
    }

    @Test
    public void admissionDetailShowsNoticeCoursesCommentsAndImage() {
        // The course dialog reads StaticData.admissionDataList at admissionDataPosition, so the
        // list is reset and one college with one Arts course is placed at index 0.
        StaticData.admissionDataList.clear();
        StaticData.admissionDataList.add(new Gson().fromJson("{CollegeName:'City College',Categories:[{CourseCategoryname:'Arts',"
                + "lst2:[{CourseName:'BA English',description:'<b>Two years</b>'}]}]}", DataAdmission.class));
        StaticData.admissionDataPosition = 0;
        reply(comment(PAGE, "Sara Khan", "Is there a test?"), "Ali Raza", "Yes, in June.");

        ActivityAdmissionDetails a = admission();
        assertEquals("City College BA admissions", text(a, R.id.mainTv));
        assertEquals("Last Date: 2024-06-01", text(a, R.id.lastDateTv));
        ListView list = a.findViewById(R.id.activity_admissiondetailpageLv);
        // The adapter holds one row more than there are comments: here one comment gives 2, and
        // with no comments anEmptyAnswerForTheCommentsShowsNone sees 1.
        waitFor(() -> list.getAdapter().getCount() == 2);

        a.findViewById(R.id.zoomIV).performClick();
        Intent zoom = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageZoomActivity.class.getName(), zoom.getComponent().getClassName());
        // The image URL reaches the zoom screen unchanged, space included.
        assertEquals("http://media.portal.example/ad 1.jpg", zoom.getStringExtra("image_resource"));

        a.findViewById(R.id.coursesIV).performClick();
        // Idling the main looper lets the dialog fragment transaction commit, so findFragmentByTag
        // can find it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment courses = (DialogFragment) a.getFragmentManager().findFragmentByTag("Courses");
        ExpandableListView courseList = courses.getView().findViewById(R.id.expListViewAdmission);
        assertEquals("BA English", ((com.evreren.ba.dataStructures.DataAdmissionIntoCourse)
                courseList.getExpandableListAdapter().getChild(0, 0)).getCourseName());

        // Position 1 is the single seeded comment, because position 0 is the extra row.
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_CommentDetails.class.getName(), open.getComponent().getClassName());
        // The extra joins the commenter's name and the date with two spaces.
        assertEquals("Sara Khan  2024-05-02", open.getStringExtra("CommentInfo"));
        Activity_CommentDetails detail = Robolectric.buildActivity(Activity_CommentDetails.class, open).setup().get();
        assertEquals("Is there a test?", text(detail, R.id.commentDetailTv));
        // One reply gives the singular "1 Reply"; commentListShowsThePageCommentsAndOpensOne
        // checks the plural with two replies.
        assertEquals("1 Reply", text(detail, R.id.commentDetailRepliesTv));
        ListView replies = detail.findViewById(R.id.commentDetailRepliesLv);
        // The reply row is inflated through the adapter's getView, and its body text sits in the
        // view with id R.id.CourseName.
        assertEquals("Yes, in June.", ((TextView) replies.getAdapter().getView(0, null, replies).findViewById(R.id.CourseName)).getText().toString());
    }

    @Test
    public void scrollingToTheLastCommentLoadsTheNextPage() {
        // Twelve comments are seeded; the first page shows ten of them plus the extra row, so the
        // adapter count is 11.
        for (int i = 1; i <= 12; i++) comment(PAGE, "Member " + i, "Comment " + i);
        ActivityAdmissionDetails a = admission();
        ListView list = a.findViewById(R.id.activity_admissiondetailpageLv);
        waitFor(() -> list.getAdapter().getCount() == 11);

        // Selecting position 10 brings the last loaded row into view before the scroll listener is
        // fired.
        list.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the listener the screen installed from AbsListView's private field, so the test
        // can fire an idle scroll state directly instead of animating a fling.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        // a next page that fails is asked for again on the next scroll
        TestSupport.answer(COMMENTS, r -> new StubServer.Resp(500, "text/plain", new byte[0]));
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The toast text must match exactly, including the trailing spaces.
        waitFor(() -> "Something went wrong at server end   ".equals(ShadowToast.getTextOfLatestToast()));
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The retry loads the remaining two comments: 12 comments plus the extra row gives 13.
        waitFor(() -> list.getAdapter().getCount() == 13);
        assertEquals(1, StaticData.ActivityAdmissionDetailsCommentsRow);
        // The oldest comment, "Comment 1", ends up last at position 12, so the list runs newest
        // first.
        assertEquals("Comment 1", ((com.evreren.ba.dataStructures.CommentsDataStructure) list.getAdapter().getItem(12)).getComments());
    }

    @Test
    public void anEmptyAnswerForTheCommentsShowsNone() {
        // An empty 200 body with an HTML content type.
        TestSupport.answer(COMMENTS, r -> new StubServer.Resp(200, "text/html", new byte[0]));
        ActivityAdmissionDetails a = admission();
        waitFor(() -> a.findViewById(R.id.commentsProgressBar).getVisibility() == View.GONE);
        // Once the progress bar is hidden, only the extra row remains.
        assertEquals(1, ((ListView) a.findViewById(R.id.activity_admissiondetailpageLv)).getAdapter().getCount());
    }

    @Test
    public void commentListShowsThePageCommentsAndOpensOne() {
        String url = "http://www.portal.example/intro/ba-english.aspx";
        int first = comment(url, "Sara Khan", "Which books?");
        reply(first, "Ali Raza", "The board's own.");
        reply(first, "Hina", "Past papers too.");
        comment(url, "Ali Raza", "Thanks!");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CommentList.class)
                .putExtra("url", url).putExtra("name", "BA English");
        Activity_CommentList a = Robolectric.buildActivity(Activity_CommentList.class, intent).setup().get();
        ListView list = a.findViewById(R.id.commentListLv);
        // Unlike the admission list, this adapter has exactly one row per comment.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("BA English", a.getSupportActionBar().getSubtitle());
        // Position 1 holds "Which books?", the first comment inserted, which is the one with two
        // replies.
        View oldest = list.getAdapter().getView(1, null, list);
        // The reply count is rendered on two lines in the R.id.LikeUser view.
        assertEquals("2\nReplies", ((TextView) oldest.findViewById(R.id.LikeUser)).getText().toString());

        list.performItemClick(oldest, 1, 1);
        Activity_CommentDetails detail = Robolectric.buildActivity(Activity_CommentDetails.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("Which books?", text(detail, R.id.commentDetailTv));
        assertEquals("2 Replies", text(detail, R.id.commentDetailRepliesTv));
    }

    @Test
    public void pageWithoutCommentsSaysSo() {
        // the same when the server answers with no JSON at all
        TestSupport.answer(COMMENTS, r -> new StubServer.Resp(200, "text/html", "<html>Service busy</html>".getBytes()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CommentList.class)
                .putExtra("url", "http://www.portal.example/intro/nobody-here.aspx").putExtra("name", "Quiet page");
        Activity_CommentList a = Robolectric.buildActivity(Activity_CommentList.class, intent).setup().get();
        // The progress bar going to GONE marks the end of the load, whether or not it yielded
        // comments.
        waitFor(() -> a.findViewById(R.id.commentListProgressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.commentListEmptyTv).getVisibility());
        // The non-JSON body leaves the list empty and shows the empty-state text instead.
        assertEquals(0, ((ListView) a.findViewById(R.id.commentListLv)).getAdapter().getCount());
    }

    @Test
    public void imageZoomTapSwitchesDarkAndLight() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageZoomActivity.class)
                .putExtra("image_resource", "http://media.portal.example/ad.jpg");
        ImageZoomActivity a = Robolectric.buildActivity(ImageZoomActivity.class, intent).setup().get();
        View photo = a.findViewById(R.id.photoView);
        View container = a.findViewById(R.id.container);

        // Each tap toggles the viewer: the first switches the background to opaque black and hides
        // the toolbar, and the second restores opaque white and shows the toolbar again.
        photo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF000000, ((ColorDrawable) container.getBackground()).getColor());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.toolbar).getVisibility());
        photo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFFFFFFF, ((ColorDrawable) container.getBackground()).getColor());
        assertTrue(a.findViewById(R.id.toolbar).isShown());
    }
}
