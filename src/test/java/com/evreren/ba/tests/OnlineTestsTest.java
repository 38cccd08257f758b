/*
 * Robolectric tests of the Java online-test flow. A class grid and list lead to ClassTestActivity,
 * whose TimerFragment loads the questions and, after a countdown, starts TestActivity.
 * TestActivity is answered and submitted and leads to ResultCardActivity; the recent-scores dialog
 * is tested as well. setUp resets the StaticData fields these screens share statically, signs in
 * user 2 and adds one test row for URL. Tests synchronise on TestSupport.store() to hold back the
 * server's reply until their block ends, and use idleFor on the main looper to move countdowns
 * forward.
 */
package com.evreren.ba.tests;

import static com.evreren.ba.TestSupport.until;
import static com.evreren.ba.TestSupport.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.ClassTestActivity;
import com.evreren.ba.activities.ResultCardActivity;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.WebDataTest;
import com.evreren.ba.fragments.ExtendFragment;
import com.evreren.ba.fragments.IntroSectionFragment;
import com.evreren.ba.fragments.RecentScoreFragment;
import com.evreren.ba.fragments.TimerFragment;
import com.evreren.ba.onlinePrepration.test.prep.TestActivity;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** F1-F5: the Java online-test screens against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTestsTest extends AppTest {
    /**
     * The tests row, StaticData.testurl and the savedResults lookups all use this one URL.
     */
    private static final String URL = "http://www.testprep.example/online-test/mcat-test.aspx";
    /**
     * Two questions of 2 marks each, 4 marks in all. Answer ID 2 is correct in the first question
     * and answer ID 4 in the second. The keys are unquoted, which the lenient JsonParser accepts.
     */
    private static final String QUESTIONS = "[{ID:9101,SubjectID:'31',ChapterID:'0',Type:1,Marks:2,Description:'2+2 is',"
            + "Answers:[{ID:1,Description:'3'},{ID:2,Description:'4',Correct:true},{ID:3,Description:'5'}]},"
            + "{ID:9102,SubjectID:'31',ChapterID:'0',Type:1,Marks:2,Description:'3+3 is',"
            + "Answers:[{ID:4,Description:'6',Correct:true},{ID:5,Description:'7'},{ID:6,Description:'8'},{ID:7,Description:'9'}]}]";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // StaticData is static and outlives each test, so its lists and flag are reset here.
        // Questions left over from another test would change every count asserted below.
        StaticData.Classestype.clear();
        StaticData.QuestionsList.clear();
        StaticData.isComeFromResultCard = false;
        TestSupport.signIn(2);
        // Duration:1 is the value shown as "1 Minutes" in the class test detail.
        table("tests").add(row("{TestUrl:'" + URL + "',TestTitle:'MCAT Test',SubjectID:'31',ChapterID:0,Duration:1}"));
    }

    private static JsonObject row(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static void addQuestions() {
        JsonParser.parseString(QUESTIONS).getAsJsonArray().forEach(q -> table("questions").add(q.getAsJsonObject()));
    }

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow makes the fragment's views available as soon as host returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    private ActivityController<ClassTestActivity> classTest() {
        // testurl is set before the activity is built. The method returns only once btnStartTest
        // is enabled, which the tests treat as the test details having loaded.
        StaticData.testurl = URL;
        Intent i = new Intent(app, ClassTestActivity.class).putExtra("ClassID", "31").putExtra("Title", "MCAT Test");
        ActivityController<ClassTestActivity> c = Robolectric.buildActivity(ClassTestActivity.class, i).setup();
        until(() -> c.get().findViewById(R.id.btnStartTest).isEnabled());
        return c;
    }

    private static String latestTitle() {
        // Returns an empty string while no dialog has been shown, so until can poll it without a
        // null check.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? "" : String.valueOf(shadowOf(d).getTitle());
    }

    private static DialogFragment dialog(AppCompatActivity a, Class<?> type) {
        // Returns the first attached fragment of the given type, or null while none has been added
        // yet; until loops on that null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (DialogFragment) f;
        return null;
    }

    @Test
    public void classGridOpensTheClassTest() {
        // The table is cleared first so that the grid gets exactly one class row and therefore one
        // child.
        table("testClasses").clear();
        table("testClasses").add(row("{Image:'https://media.testprep.example/mcat.jpg',Title:'MCAT',ClassDetail:[{ClassID:31,"
                + "ClassName:'MCAT Biology',ImageName:'',Url:'" + URL + "',SortOrder:1}]}"));
        AppCompatActivity a = host(new IntroSectionFragment());
        RecyclerView grid = a.findViewById(R.id.recyclerListView);
        until(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.imageViewRv).performClick();
        // The image click opens ExtendClassFragment as a dialog. Its single list row must carry
        // ClassID 31, the class name and the URL into both the intent and StaticData.testurl.
        until(() -> dialog(a, com.evreren.ba.fragments.ExtendClassFragment.class) != null);
        ListView list = dialog(a, com.evreren.ba.fragments.ExtendClassFragment.class).getView().findViewById(R.id.lvList);
        until(() -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ClassTestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("ClassID"));
        assertEquals("MCAT Biology", next.getStringExtra("Title"));
        assertEquals(URL, StaticData.testurl);
    }

    @Test
    public void extendFragmentFallsBackToItsBuiltInClass() {
        // StudyClass holds 44 only while the fragment is created. The assertions made after it is
        // blanked still expect 11th Class and ICS Part 1, so the list content is fixed by the time
        // commitNow returns.
        TinyDB.getInstance(app).putString(Constants.StudyClass, "44");
        AppCompatActivity a = host(new ExtendFragment());
        TinyDB.getInstance(app).putString(Constants.StudyClass, "");
        assertEquals("11th Class", ((TextView) a.findViewById(R.id.tvListHeader)).getText().toString());
        assertEquals("ICS Part 1", ((ListView) a.findViewById(R.id.lvList)).getAdapter().getItem(0));
    }

    @Test
    public void timerLoadsTheQuestionsThenStartsTheTest() {
        addQuestions();
        ClassTestActivity a = classTest().get();
        // Two questions of 2 marks give 4 marks, and Duration 1 gives "1 Minutes".
        assertEquals("2 Questions, 4 Marks, 1 Minutes", ((TextView) a.findViewById(R.id.tvClassTestDetail)).getText().toString());
        a.findViewById(R.id.btnStartTest).performClick();
        until(() -> dialog(a, TimerFragment.class) != null && dialog(a, TimerFragment.class).getDialog() != null);
        // The countdown dialog is still expected to start the test after this back press.
        dialog(a, TimerFragment.class).getDialog().onBackPressed(); // back does not close the countdown
        until(() -> StaticData.QuestionsList.size() == 2);
        // Eleven seconds of main-looper time carry the countdown past its end. After that,
        // TestActivity is started and ClassTestActivity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void theCountdownOfARecreatedScreenAloneStartsTheTest() {
        addQuestions();
        ActivityController<ClassTestActivity> c = classTest();
        c.get().findViewById(R.id.btnStartTest).performClick();
        until(() -> StaticData.QuestionsList.size() == 2);
        c.recreate(); // a rotation: the countdown of the old screen must not fire on it
        ClassTestActivity a = c.get();
        // After recreate, the intent is read from the new instance, since only its countdown may
        // start TestActivity.
        until(() -> StaticData.QuestionsList.size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(TestActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void questionsLoadedDuringTheSecondWaitStartTheTest() {
        addQuestions();
        ClassTestActivity a = classTest().get();
        // The Question Not Loaded dialog's positive button is pressed inside the block, so the
        // second wait starts before the questions arrive.
        synchronized (TestSupport.store()) { // the stand-in answers only once the first wait is over
            a.findViewById(R.id.btnStartTest).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            until(() -> latestTitle().equals("Question Not Loaded!"));
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        until(() -> StaticData.QuestionsList.size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(TestActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aTestWithNoQuestionsIsNotStarted() {
        // No questions were added, so loading ends with the Not Available yet dialog and the
        // countdown must not start TestActivity.
        ClassTestActivity a = classTest().get();
        a.findViewById(R.id.btnStartTest).performClick();
        until(() -> latestTitle().equals("Not Available yet"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Builds one question in the shape WebDataTest parses. Answers get ID and SortOrder values
     * 1..n, and Correct is true only at the 1-based index given by correct. For example,
     * javaQuestion(9101, 2, "2+2 is", 2, "3", "4", "5") marks answer ID 2, "4", as correct.
     */
    private static String javaQuestion(int id, int marks, String text, int correct, String... answers) {
        StringBuilder a = new StringBuilder();
        for (int i = 0; i < answers.length; i++) {
            // A comma goes before every answer except the first, so the array has no trailing
            // comma.
            a.append(i == 0 ? "" : ",").append("{QuestionID:'").append(id).append("',ID:'").append(i + 1).append("',Description:'")
                    .append(answers[i]).append("',Image:'',SortOrder:'").append(i + 1).append("',Correct:").append(i + 1 == correct).append('}');
        }
        return "{ID:'" + id + "',Description:'" + text + "',Image:'',Marks:'" + marks + "',ListofAnswers:[" + a + "]}";
    }

    /**
     * Fills StaticData the way TestActivity reads it: questions, timing in minutes, URL and title.
     * It returns once tvQuestion exists. QuestionsList is appended to, not replaced, so a caller
     * can put questions ahead of these two.
     */
    private ActivityController<TestActivity> testScreen(float minutes) {
        // the questions as TimerFragment leaves them (the Java shape of GetQuestionsForEcatNatetc)
        StaticData.QuestionsList.addAll(new Gson().fromJson("{Questions:[" + javaQuestion(9101, 2, "2+2 is", 2, "3", "4", "5")
                + "," + javaQuestion(9102, 2, "3+3 is", 1, "6", "7", "8", "9") + "]}", WebDataTest.class).Questions);
        // minutes is a float so that a short time can be given: 0.05 minutes is 3 seconds.
        StaticData.testtiming = minutes;
        StaticData.testurl = URL;
        StaticData.testtitle = "MCAT Test";
        ActivityController<TestActivity> c = Robolectric.buildActivity(TestActivity.class, new Intent(app, TestActivity.class)).setup();
        until(() -> c.get().findViewById(R.id.tvQuestion) != null);
        return c;
    }

    @Test
    public void submittingListsTheUnansweredAndSavesTheMarks() {
        addQuestions();
        ActivityController<TestActivity> c = testScreen(5);
        TestActivity a = c.get();
        // The counter starts at the first of the two questions.
        assertEquals("1 of 2", ((TextView) a.findViewById(R.id.tvMcqNumber)).getText().toString());
        // Choice 2 of question 1 is the correct "4". The test then moves to question 2 and submits
        // with it unanswered, so question 2 is the one listed as incomplete.
        a.findViewById(R.id.tvChoice2).performClick();
        a.findViewById(R.id.ivNext).performClick();
        a.findViewById(R.id.ivSubmit).performClick();
        AlertDialog incomplete = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Incomplete!", shadowOf(incomplete).getTitle().toString());
        assertTrue(shadowOf(incomplete).getMessage().toString().contains("These Questions: 2, "));
        incomplete.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent card = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultCardActivity.class.getName(), card.getComponent().getClassName());
        assertTrue(card.getStringExtra("Image").endsWith(".png"));
        // Only question 1 was answered correctly, so the result is 2 of 4 marks.
        assertEquals(2.0, StaticData.setGainedMarks, 0);
        assertEquals(4.0, StaticData.setTotalMarks, 0);

        // back from the card: question 2's correct choice is coloured
        ResultCardActivity shown = Robolectric.buildActivity(ResultCardActivity.class, card).create().get();
        // Picasso is one per process: let its load finish here, not in a later test
        until(() -> shown.findViewById(R.id.resultcard).getVisibility() == View.VISIBLE);
        // Pausing and resuming redraws the question on screen. tvChoice1 holds question 2's
        // correct answer, "6", so its background colour is checked.
        c.pause().resume();
        int green = ContextCompat.getColor(a, R.color.lightgreen);
        assertEquals(green, ((ColorDrawable) a.findViewById(R.id.tvChoice1).getBackground()).getColor());
    }

    @Test
    public void aSecondSaveSendsEachAnswerOnce() {
        addQuestions();
        // A third question, 9100, is stored for the server to mark. The same question is put first
        // in QuestionsList, giving three questions and a total of 3 × 2 = 6 marks.
        table("questions").add(row("{ID:9100,SubjectID:'31',ChapterID:'0',Type:1,Marks:2,Description:'1+1 is',"
                + "Answers:[{ID:8,Description:'2',Correct:true},{ID:9,Description:'3'},{ID:10,Description:'4'}]}"));
        StaticData.QuestionsList.addAll(new Gson().fromJson("{Questions:[" + javaQuestion(9100, 2, "1+1 is", 1, "2", "3", "4") + "]}",
                WebDataTest.class).Questions); // three questions, the first of them this one
        TestActivity a = testScreen(0.05f).get();
        // 0.05 minutes is 3 seconds, so 4 seconds of looper time runs the timer out. The Time's Up
        // dialog is kept for use later in the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        until(() -> latestTitle().equals("Time's Up"));
        AlertDialog timeUp = ShadowAlertDialog.getLatestAlertDialog();
        a.findViewById(R.id.ivNext).performClick();
        a.findViewById(R.id.tvChoice2).performClick(); // question 2 answered, 1 and 3 not
        a.findViewById(R.id.ivSubmit).performClick();
        // Confirming the incomplete dialog makes the first save and starts the first result card.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.started(a, ResultCardActivity.class);
        timeUp.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // the time-up dialog saves again
        TestSupport.started(a, ResultCardActivity.class);
        // One save comes from submit and one from the time-up dialog. Both must report 2 of 6:
        // index 1 is 9101, whose choice 2 is correct, and counting that answer twice would give 4.
        java.util.List<JsonObject> saves = TestSupport.store().where("savedResults", "TestUrl", URL);
        assertEquals(2, saves.size());
        for (JsonObject saved : saves) {
            assertEquals(2, saved.get("ObtainMarks").getAsInt());
            assertEquals(6, saved.get("TotalMarks").getAsInt());
        }
    }

    @Test
    public void leavingBeforeTheSaveAnswersIsNoCrash() {
        addQuestions();
        ActivityController<TestActivity> c = testScreen(5);
        // Nothing is answered here. Submit opens the incomplete dialog, whose positive button
        // sends the save.
        c.get().findViewById(R.id.ivSubmit).performClick();
        synchronized (TestSupport.store()) { // the stand-in answers only once the screen is gone
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the save is sent
            c.pause().stop().destroy();
        }
        // The saved row appearing shows that the server handled the request after the screen was
        // destroyed.
        until(() -> !TestSupport.store().where("savedResults", "TestUrl", URL).isEmpty());
        // A fixed 1.5-second wait gives the reply time to reach the destroyed screen. The test
        // passes if that neither crashes nor starts the result card.
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end); // the answer arrives meanwhile
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void timeUpOffersTheResult() {
        addQuestions();
        TestActivity a = testScreen(0.05f).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        until(() -> latestTitle().equals("Time's Up"));
        // Once time runs out, the seconds label reads Done!!.
        assertEquals("Done!!", ((TextView) a.findViewById(R.id.tvSecondsTimer)).getText().toString());
    }

    @Test
    public void resultCardSharesAndDownloadsTheImage() {
        String image = "https://media.testprep.example/resultcards/card-77.png";
        ResultCardActivity a = Robolectric.buildActivity(ResultCardActivity.class,
                new Intent(app, ResultCardActivity.class).putExtra("Image", image)).setup().get();
        // Building the result card sets the static isComeFromResultCard flag that setUp clears.
        assertTrue(StaticData.isComeFromResultCard);
        a.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The chooser wraps the actual share intent in EXTRA_INTENT. Its text has two spaces
        // before the image address.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Visit this Link  " + image, share.getStringExtra(Intent.EXTRA_TEXT));

        // The permissions are granted before the download click so that the image can be written
        // to the public Pictures directory.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.download).performClick();
        until(() -> "Image Successfully Saved in Picture Folder".equals(ShadowToast.getTextOfLatestToast()));
        // The expected file name is the last path segment of the image address.
        File saved = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), "card-77.png");
        assertTrue(saved.length() > 0);
        // Waiting for the card to become visible lets the image load end within this test.
        until(() -> a.findViewById(R.id.resultcard).getVisibility() == View.VISIBLE);
    }

    @Test
    public void recentScoresListTheTopScoresOfTheTest() {
        // One saved result for URL with 3 of 4 marks, which the recent list must show as 3/4.
        table("savedResults").add(row("{ID:77,MemberID:'2',Name:'Hina',City:'Multan',TestUrl:'" + URL
                + "',ObtainMarks:3,TotalMarks:4,Date:'2024-05-01'}"));
        ClassTestActivity a = classTest().get();
        a.findViewById(R.id.btnRecentScores).performClick();
        until(() -> dialog(a, RecentScoreFragment.class) != null && dialog(a, RecentScoreFragment.class).getView() != null);
        View root = dialog(a, RecentScoreFragment.class).getView();
        ListView list = root.findViewById(R.id.lvRecent);
        // Exactly one row is expected, the single saved result stored for this test.
        assertEquals(1, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Hina", ((TextView) first.findViewById(R.id.tvNameInList)).getText().toString());
        assertEquals("3/4", ((TextView) first.findViewById(R.id.tvMarksInList)).getText().toString());
        assertEquals("MCAT Test", ((TextView) root.findViewById(R.id.tvTitleRecent)).getText().toString());
    }
}
