/*
 * Tests the dashboard rows produced by CustomAdaptor_dashboard. Each StreamItem is put alone into
 * a ListView added to a live MainPage_Activity, and the list's first child is clicked or has a
 * button tapped; the test then checks the started intent, a toast, or a dialog fragment. In these
 * tests the section ID decides what a row does: 5 opens the news page, 17 the college page, 59 a
 * comment thread, 122 a question, and 1 a member profile. setUp signs in member 1 and writes two
 * TinyDB ints before the main activity starts, and tearDown drains the AsyncTask pool and the main
 * looper.
 */
package com.evreren.ba.feed;

import static com.evreren.ba.TestSupport.next;
import static com.evreren.ba.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.Activity_CommentDetailsDashboard;
import com.evreren.ba.activities.Activity_DashboardClgDetailsPage;
import com.evreren.ba.activities.MainPage_Activity;
import com.evreren.ba.activities.dashboardNewsDetailPage;
import com.evreren.ba.customAdaptor.CustomAdaptor_dashboard;
import com.evreren.ba.dataStructures.AnswersDS;
import com.evreren.ba.dataStructures.StreamItem;
import com.evreren.ba.fragments.FragDialog_UserProfile;
import com.evreren.ba.fragments.frag_result_quiz;
import com.evreren.ba.fragments.frag_result_survey;
import com.evreren.ba.utils.TinyDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.Arrays;

/** H2: the dashboard rows of CustomAdaptor_dashboard, in a list inside MainPage_Activity, and their taps. */
@RunWith(RobolectricTestRunner.class)
public class DashboardRowsTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The main activity every row is built in and every dialog fragment is looked up in.
     */
    private MainPage_Activity main;

    @Before
    public void setUp() {
        TestSupport.signIn(1);
        // Written before the activity is built, so its setup can read these values.
        TinyDB.getInstance(app).putInt("University_key", 2);
        TinyDB.getInstance(app).putInt("Classkey", 25);
        main = Robolectric.buildActivity(MainPage_Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // the main pages' AsyncTasks finish inside this test, not in the next one
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Polls until no worker is running and nothing is queued, then runs pending main-looper
        // work so their results are delivered within this test.
        TestSupport.waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds a minimal row item: only the section and ID vary, and the other string fields get
     * empty strings, comment type "0" and an image URL instead of staying null.
     */
    private static StreamItem item(int sectionId, int id) {
        StreamItem item = new StreamItem();
        item.setSectionID(sectionId);
        item.setID(id);
        item.setMemberName("");
        item.setMemberImage("");
        item.setMainImage("https://media.testprep.example/news/81-thumb.jpg");
        item.setDatedStr("");
        item.setUrl("");
        item.setCommentType("0");
        item.setType("");
        item.setMemberCourseName("");
        item.setMemberEmail("");
        return item;
    }

    /**
     * Sets the user-defined and survey question fields to the same ID and image, so the item
     * serves either question type; each answer becomes an AnswersDS tied to that ID, with its
     * other fields empty and its flag false.
     */
    private static StreamItem question(String type, String id, String... answers) {
        StreamItem q = item(122, 0);
        q.setType(type);
        q.setUserDefineQuestionId(id);
        q.setSurveyQuestionId(id);
        q.setUserDefineQuestionImage("");
        q.setSurveyQuestionImage("");
        ArrayList<AnswersDS> list = new ArrayList<>();
        for (String a : answers) list.add(new AnswersDS(id, "", a, "", "", false));
        q.setAnswerList(list);
        return q;
    }

    /** The first row of a dashboard list showing these items. */
    private View row(StreamItem item) {
        // Each call adds a new list to the content, and earlier lists stay attached underneath.
        ListView list = new ListView(main);
        main.addContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setAdapter(new CustomAdaptor_dashboard(new ArrayList<>(Arrays.asList(item)), main, main.getSupportFragmentManager()));
        // populateItems makes the shadow ListView create its child rows without a real layout
        // pass, so child 0 is the single item's row.
        shadowOf(list).populateItems();
        return list.getChildAt(0);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        // Polls until a fragment of the type is attached to the support manager, then returns the
        // first match.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsOpenTheirScreensAndAnswers() {
        row(item(5, 81)).performClick();
        // The started intent is used to build the target activity directly, since Robolectric
        // records started activities rather than launching them.
        Intent news = next(main);
        assertEquals(dashboardNewsDetailPage.class.getName(), news.getComponent().getClassName());
        assertEquals("BA exams postponed by a week", text(Robolectric.buildActivity(dashboardNewsDetailPage.class, news).setup().get()
                .getWindow().getDecorView(), R.id.newsHeadingTv));

        row(item(17, 501)).performClick();
        Intent college = next(main);
        assertEquals("Government College Lahore", text(Robolectric.buildActivity(Activity_DashboardClgDetailsPage.class, college).setup().get()
                .getWindow().getDecorView(), R.id.clgNameTv));

        StreamItem comment = item(59, 1);
        comment.setDescription("Which chapter has the most MCQs?");
        comment.setMemberName("Sara Khan:Karachi");
        row(comment).performClick();
        Intent thread = next(main);
        // The comment's ID is passed as a string extra under "commentId".
        assertEquals("1", thread.getStringExtra("commentId"));
        assertEquals("1 Reply", text(Robolectric.buildActivity(Activity_CommentDetailsDashboard.class, thread).setup().get()
                .getWindow().getDecorView(), R.id.dashRepliesTv));

        // rows whose comment, news or college the server no longer has say so and open nothing
        StreamItem gone = item(59, 999);
        gone.setDescription("Removed question");
        gone.setMemberName("Sara Khan:Karachi");
        row(gone).performClick();
        waitFor(() -> "Comment not found".equals(ShadowToast.getTextOfLatestToast()));
        row(item(5, 999)).performClick();
        waitFor(() -> "News not found".equals(ShadowToast.getTextOfLatestToast()));
        row(item(17, 999)).performClick();
        waitFor(() -> "College not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Survey type "47" with four choices; tapping the first shows the survey result dialog,
        // whose server counts give 2 answers split 50% and 50% across the first two options.
        row(question("47", "61", "1 hour", "2 hours", "3 hours", "More")).findViewById(R.id.choice1).performClick();
        frag_result_survey survey = shown(frag_result_survey.class);
        assertEquals("Total 2 has answered this question.", text(survey.getView(), R.id.sub));
        assertEquals("50%", text(survey.getView(), R.id.option_per1));
        assertEquals("50%", text(survey.getView(), R.id.option_per2));

        // A section 1 row opens the member's profile dialog, and its say-hi button writes a
        // notification addressed to that member's email.
        StreamItem member = item(1, 2);
        member.setMemberName("Sara Khan");
        member.setMemberEmail("sara@mail.example");
        View memberRow = row(member);
        memberRow.performClick();
        assertEquals("Sara Khan", text(shown(FragDialog_UserProfile.class).getView(), R.id.nameTv));
        memberRow.findViewById(R.id.sayHiBt).performClick();
        waitFor(() -> !TestSupport.table("notifications").isEmpty());
        assertEquals("sara@mail.example", TestSupport.table("notifications").get(0).get("Email").getAsString());
    }

    @Test
    public void aQuizQuestionIsAnsweredOnlyOnce() {
        // Quiz type "48"; the second choice is the one expected to be correct.
        View quiz = row(question("48", "62", "Allama Iqbal", "Hafeez Jalandhari", "Faiz Ahmed Faiz", "Ghalib"));
        quiz.findViewById(R.id.choice2).performClick();
        frag_result_quiz first = shown(frag_result_quiz.class);
        assertEquals("Great!! \nYou chose the correct answer.", text(first.getView(), R.id.correct_view));
        assertEquals("Total 2 has answered this question.", text(first.getView(), R.id.sub));
        // The test waits until the dialog is really removed, so the later lookup finds the new
        // dialog and not this one.
        first.dismiss();
        waitFor(() -> !main.getSupportFragmentManager().getFragments().contains(first));

        quiz.findViewById(R.id.choice3).performClick();
        assertEquals("You have already attempted this Question.", text(shown(frag_result_quiz.class).getView(), R.id.correct_view));
        // Two taps leave exactly one stored answer for member 1.
        assertEquals(1, TestSupport.store().where("surveyAnswers", "MemberID", "1").size());
    }
}
