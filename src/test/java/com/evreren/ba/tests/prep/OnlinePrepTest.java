/*
 * Robolectric tests of the Kotlin online-preparation screens. ClassesFragment and
 * SubjectBottomDialogFragment pick a subject. TestActivity then shows, in turn, the chapter list,
 * chapter detail, the timed chapter test, view mode and prep mode. setUp blanks StudyClass, signs
 * in user 2 and stores two chapters of subject 880 with their tests, two one-mark questions for
 * chapter 801, a saved result and a subject comment. The helpers landing, chapterDetail and
 * mcqsTest build on one another, each waiting for a view id that only the next screen has. Results
 * are read back through SharedData and TestSupport's store.
 */
package com.evreren.ba.tests.prep;

import static com.evreren.ba.TestSupport.until;
import static com.evreren.ba.TestSupport.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.KotlinClasses.RequestState;
import com.evreren.ba.activities.ResultCardActivity;
import com.evreren.ba.dataStructures.onilineprep_model.Clas;
import com.evreren.ba.dataStructures.onilineprep_model.Subject;
import com.evreren.ba.fragments.ClassesFragment;
import com.evreren.ba.onlinePrepration.test.ChapterDetailFragment;
import com.evreren.ba.onlinePrepration.test.SharedData;
import com.evreren.ba.onlinePrepration.test.SubjectBottomDialogFragment;
import com.evreren.ba.onlinePrepration.test.SubjectCommentsAdapter;
import com.evreren.ba.onlinePrepration.test.prep.TestActivity;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.SampleDataOne;
import com.evreren.ba.utils.TinyDB;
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

import java.time.Duration;
import java.util.Arrays;

/** G1-G7: the online-preparation screens of TestActivity against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePrepTest extends AppTest {
    /**
     * The comment row is stored under this URL, and the Subject built in landing carries the same
     * URL, so the comment list can find it.
     */
    private static final String SUBJECT_URL = "http://www.testprep.example/online-test/biology-11th-class-mcqs.aspx";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // StudyClass is blanked so that a value left by another test does not pick the class list.
        // The test that needs a class sets one itself.
        TinyDB.getInstance(app).putString(Constants.StudyClass, "");
        TestSupport.signIn(2);
        add("chapters", "{ID:801,SubjectID:'880',Name:'Cell',TestUrl:'bio-ch-1'}");
        add("chapters", "{ID:802,SubjectID:'880',Name:'Enzymes',TestUrl:'bio-ch-2'}");
        add("tests", "{TestUrl:'bio-ch-1',TestTitle:'Biology Chapter 1',SubjectID:'880',ChapterID:801,Duration:1}");
        add("tests", "{TestUrl:'bio-ch-2',TestTitle:'Biology Chapter 2',SubjectID:'880',ChapterID:802,Duration:1}");
        add("questions", "{ID:8011,SubjectID:'880',ChapterID:'801',Type:1,Marks:1,Description:'Unit of life',"
                + "Answers:[{ID:80111,Description:'Atom'},{ID:80112,Description:'Cell',Correct:true}]}");
        add("questions", "{ID:8012,SubjectID:'880',ChapterID:'801',Type:1,Marks:1,Description:'Powerhouse',"
                + "Answers:[{ID:80121,Description:'Mitochondria',Correct:true},{ID:80122,Description:'Nucleus'}]}");
        // Full marks on bio-ch-1 give the chapter detail's top-scores list its single row.
        add("savedResults", "{ID:90,MemberID:'1',Name:'Ali Raza',City:'Lahore',TestUrl:'bio-ch-1',ObtainMarks:2,TotalMarks:2}");
        add("comments", "{id:7001,Url:'" + SUBJECT_URL + "',name:'Ali Raza',email:'ali@mail.example',Comments:'Nice subject',Date:'2024-01-01'}");
    }

    private static void add(String table, String json) {
        JsonObject row = JsonParser.parseString(json).getAsJsonObject();
        table(table).add(row);
    }

    private TestActivity landing() {
        // Subject 880 matches the chapters and questions stored in setUp. It is paired with the
        // first sample class, which later appears as 11 in the title.
        Subject subject = new Subject(880, "Biology", "https://media.testprep.example/bio.png", SUBJECT_URL, 4, 0, "", 0);
        Intent i = new Intent(app, TestActivity.class)
                .putExtra("clasObj", SampleDataOne.INSTANCE.getClassesList().get(0)).putExtra("subjectObj", subject);
        TestActivity a = Robolectric.buildActivity(TestActivity.class, i).setup().get();
        // Two child rows mean both chapters of subject 880 have loaded.
        until(() -> a.findViewById(R.id.chapters_rv) != null && ((RecyclerView) a.findViewById(R.id.chapters_rv)).getChildCount() == 2);
        return a;
    }

    private static void click(RecyclerView rv, int position) {
        // A holder exists only once its row has been laid out, so the click waits for it.
        until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(AppCompatActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private TestActivity chapterDetail() {
        TestActivity a = landing();
        click(a.findViewById(R.id.chapters_rv), 0);
        until(() -> a.findViewById(R.id.btn_chapter_test) != null);
        return a;
    }

    private TestActivity mcqsTest() {
        TestActivity a = chapterDetail();
        a.findViewById(R.id.btn_chapter_test).performClick();
        // The count 2 matches the two questions of chapter 801. The seven seconds of looper time
        // then pass the wait before the answer list is shown.
        until(() -> a.findViewById(R.id.txt_questions_count) != null && text(a, R.id.txt_questions_count).equals("2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        until(() -> a.findViewById(R.id.radio_btn_rv) != null);
        return a;
    }

    @Test
    public void subjectsOfTheStoredClassOpenTheTestScreen() {
        TinyDB.getInstance(app).putString(Constants.StudyClass, "44");
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ClassesFragment.Companion.newInstance()).commitNow();
        RecyclerView grid = a.findViewById(R.id.subjects_rv);
        // StudyClass 44 is expected to select the part 1 subject list. Its first subject is sent
        // together with a class titled 11.
        assertEquals(SampleDataOne.INSTANCE.getInterPart1Subjects().size(), grid.getAdapter().getItemCount());
        click(grid, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
        Subject sent = (Subject) next.getSerializableExtra("subjectObj");
        assertEquals(SampleDataOne.INSTANCE.getInterPart1Subjects().get(0).getTitle(), sent.getTitle());
        assertEquals("11", ((Clas) next.getSerializableExtra("clasObj")).getTitle());

        // part 2: Education opens its own page
        TinyDB.getInstance(app).putString(Constants.StudyClass, "46");
        AppCompatActivity b = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        b.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ClassesFragment.Companion.newInstance()).commitNow();
        RecyclerView part2 = b.findViewById(R.id.subjects_rv);
        int education = indexOf(SampleDataOne.INSTANCE.getInterPart2Subjects(), "Education");
        // The row is scrolled into view first, because the RecyclerView lays out holders only for
        // rows on screen and click needs a holder.
        part2.scrollToPosition(education);
        click(part2, education);
        assertEquals("education-fa-part-2-12th-class-mcqs.aspx", ((Subject) shadowOf(b).getNextStartedActivity().getSerializableExtra("subjectObj")).getUrl());
    }

    private static int indexOf(java.util.List<Subject> subjects, String title) {
        for (int i = 0; i < subjects.size(); i++) if (subjects.get(i).getTitle().equals(title)) return i;
        throw new AssertionError(title);
    }

    @Test
    public void bottomSheetAsksForTheMediumOfATwoMediumSubject() {
        // A subject with both an Urdu URL and class id and an English URL and class id. English
        // medium must send id 11, the English URL and class 5.
        Subject both = new Subject(10, "Physics", "", "urdu-physics.aspx", 4, 11, "english-physics.aspx", 5);
        java.util.List<Subject> part2 = SampleDataOne.INSTANCE.getInterPart2Subjects();
        Subject physicalEducation = part2.get(indexOf(part2, "Physical Education"));
        Clas clas = SampleDataOne.INSTANCE.getClassesList().get(0);
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity a = c.get();
        SubjectBottomDialogFragment sheet = new SubjectBottomDialogFragment(Arrays.asList(both, physicalEducation), clas);
        sheet.show(a.getSupportFragmentManager(), "subjects");
        until(() -> sheet.getView() != null);
        click(sheet.getView().findViewById(R.id.subjects_rv), 0);
        assertEquals(View.VISIBLE, sheet.getView().findViewById(R.id.medium_container_ll).getVisibility());
        sheet.getView().findViewById(R.id.btn_english_medium).performClick();
        Subject sent = (Subject) shadowOf(a).getNextStartedActivity().getSerializableExtra("subjectObj");
        assertEquals(11, sent.getId());
        assertEquals("english-physics.aspx", sent.getUrl());
        assertEquals(5, sent.getClassId());

        // a rotation recreates the sheet with its subjects; the English-medium part 2 Physical Education
        c.recreate();
        // The recreated sheet is found by the tag used in show. Its row 1 is Physical Education,
        // whose English medium must send id 189.
        SubjectBottomDialogFragment again = (SubjectBottomDialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("subjects");
        until(() -> again.getView() != null);
        click(again.getView().findViewById(R.id.subjects_rv), 1);
        again.getView().findViewById(R.id.btn_english_medium).performClick();
        sent = (Subject) shadowOf(c.get()).getNextStartedActivity().getSerializableExtra("subjectObj");
        assertEquals(189, sent.getId());
        assertEquals("physical-education-english-medium-fa-part-2-12th-class-mcqs.aspx", sent.getUrl());
    }

    @Test
    public void landingShowsChaptersCommentsAndPostsAComment() {
        TestActivity a = landing();
        assertEquals("Biology 11 - MCQs", text(a, R.id.txt_title));
        RecyclerView comments = a.findViewById(R.id.subject_comment_rv);
        // The stored comment is expected at position 1, after at least one other row.
        until(() -> comments.getAdapter().getItemCount() >= 2);
        until(() -> comments.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Nice subject", ((TextView) comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.comment_body)).getText().toString());
        // the footer row comes and goes with the load state, and the list is told so
        SubjectCommentsAdapter adapter = (SubjectCommentsAdapter) comments.getAdapter();
        // The one-element array lets the anonymous observer update the count it has been told
        // about. After each setState that count must equal getItemCount.
        int[] rows = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { rows[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { rows[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { rows[0] -= count; }
        });
        for (RequestState state : new RequestState[] {RequestState.LOADING, RequestState.DONE, RequestState.ERROR, RequestState.DONE}) {
            adapter.setState(state);
            assertEquals(adapter.getItemCount(), rows[0]);
        }

        EditText box = a.findViewById(R.id.comment_msg);
        a.findViewById(R.id.img_comment_submit).performClick();
        // Submitting an empty box must set the empty-comment error string on the EditText.
        assertEquals(a.getString(R.string.msg_comment_empty_error), box.getError().toString());

        box.setText("Good chapters");
        a.findViewById(R.id.img_comment_submit).performClick();
        until(() -> "Post Successful".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", box.getText().toString());
        assertNotNull(TestSupport.store().first("comments", "Comments", "Good chapters"));
        // The posted comment must be stored under the name expected for signed-in user 2, not
        // under the name on the existing comment.
        assertEquals("Sara Khan", TestSupport.store().first("comments", "Comments", "Good chapters").get("name").getAsString());
    }

    @Test
    public void chapterDetailShowsTheChapterAndItsTopScores() {
        TestActivity a = chapterDetail();
        assertEquals("Biology Cell - MCQs", text(a, R.id.txt_title));
        // The top-scores adapter is held on the companion object, so it is read directly. The one
        // saved result for bio-ch-1 gives its single row.
        until(() -> ChapterDetailFragment.Companion.getMTopScoresAdapter().getItemCount() == 1);
        assertEquals("Ali Raza", ChapterDetailFragment.Companion.getMTopScoresAdapter().getCurrentList().get(0).getName());
    }

    @Test
    public void chapterTestIsAnsweredSavedAndShownInViewMode() {
        TestActivity a = mcqsTest();
        assertEquals("Question 1 of 2", text(a, R.id.txt_questions_no));
        // In the test, the title changes to the chapter name followed by Test.
        assertEquals("Cell Test", text(a, R.id.txt_title));

        // nothing answered: warned, nothing saved
        a.findViewById(R.id.btn_submit_answer).performClick();
        // Confirming submit with nothing chosen must only bring up the not-attempted warning.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> findText(a.getWindow().getDecorView(), a.getString(R.string.question_not_attempted_warning)));

        // Row 1 answers question 1 correctly with Cell, giving 1 of the 2 marks.
        click(a.findViewById(R.id.radio_btn_rv), 1);
        a.findViewById(R.id.btn_submit_answer).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> a.findViewById(R.id.view_question_fl) != null);
        assertEquals(1, SharedData.INSTANCE.getTestResult().getObtainMarks());
        assertEquals(2, SharedData.INSTANCE.getTestResult().getTotalMarks());
        // The result card intent carries the result-card image from SharedData, and view mode then
        // opens again at question 1.
        Intent card = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(SharedData.INSTANCE.getTestResult().getResultCard(), card.getStringExtra("Image"));
        assertEquals("Question 1 of 2", text(a, R.id.txt_questions_no));
    }

    @Test
    public void timeUpEndsTheTest() {
        TestActivity a = mcqsTest();
        // 61 seconds of looper time carry the test past the one-minute Duration of bio-ch-1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Time Up".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> a.findViewById(R.id.view_question_fl) != null);
    }

    @Test
    public void timeUpSubmitsTheAnswersGiven() {
        TestActivity a = mcqsTest();
        // One correct answer is given before time runs out, so the time-up path must save 1 mark.
        click(a.findViewById(R.id.radio_btn_rv), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Time Up".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> a.findViewById(R.id.view_question_fl) != null);
        assertEquals(1, SharedData.INSTANCE.getTestResult().getObtainMarks());
        assertEquals(ResultCardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void prepModeWithOneQuestionHidesBothArrowsAndMarksOnlyTheLatestChoice() {
        // Removing question 8012 leaves chapter 801 with a single question, so both arrows are
        // hidden.
        table("questions").removeIf(q -> q.get("ID").getAsInt() == 8012);
        TestActivity a = chapterDetail();
        a.findViewById(R.id.btn_prep_mode).performClick();
        until(() -> a.findViewById(R.id.prep_question_fl) != null && text(a, R.id.txt_questions_no).equals("Question 1 of 1"));
        assertEquals(View.GONE, a.findViewById(R.id.img_previous_question).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.img_next_question).getVisibility());

        RecyclerView answers = a.findViewById(R.id.radio_btn_rv);
        click(answers, 0); // wrong
        click(answers, 1); // right: the first row loses its wrong marking
        until(() -> ((RadioButton) answers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.option)).isChecked());
        RadioButton first = answers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.option);
        // Black text and no wrong-answer background mean that the first row's marking was cleared
        // when row 1 was chosen.
        assertEquals(ContextCompat.getColor(a, R.color.black), first.getCurrentTextColor());
        assertTrue(first.getBackground() == null || shadowOf(first.getBackground()).getCreatedFromResId() != R.drawable.bg_wrong_answer);
    }

    @Test
    public void prepModeShowsTheChapterQuestionsOrSaysThereAreNone() {
        TestActivity a = chapterDetail();
        a.findViewById(R.id.btn_prep_mode).performClick();
        until(() -> a.findViewById(R.id.prep_question_fl) != null && text(a, R.id.txt_questions_no).equals("Question 1 of 2"));
        until(() -> a.findViewById(R.id.txt_question_body) != null);
        assertEquals("Unit of life", text(a, R.id.txt_question_body));

        // Back goes from prep mode to chapter detail, and then to the chapter list.
        a.onBackPressed();
        until(() -> a.findViewById(R.id.btn_chapter_test) != null);
        a.onBackPressed();
        until(() -> a.findViewById(R.id.chapters_rv) != null);
        // Chapter 802 has no stored questions, so its prep mode must show no_data_found.
        click(a.findViewById(R.id.chapters_rv), 1);
        until(() -> a.findViewById(R.id.btn_prep_mode) != null);
        a.findViewById(R.id.btn_prep_mode).performClick();
        until(() -> a.findViewById(R.id.no_data_found) != null && a.findViewById(R.id.no_data_found).getVisibility() == View.VISIBLE);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text exactly.
     * contentEquals compares against the CharSequence, so styled text matches too.
     */
    private static boolean findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (findText(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
