/*
 * Robolectric tests of the course-selection flow for signed-in user 1. SelectionActivity saves a
 * university and a part, SelectionSubjectActivity saves the ticked subjects, and NaveMainActivity
 * is then started. The main test chains the screens by passing the intent one screen started into
 * the next buildActivity call, then checks the rows written to TestSupport's store. The other
 * tests cover a failed save while the server is stopped, and the subject-count rules, under which
 * nothing may be saved.
 */
package com.evreren.ba.second;

import static com.evreren.ba.TestSupport.next;
import static com.evreren.ba.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.newActivities.NaveMainActivity;
import com.evreren.ba.newActivities.SelectionActivity;
import com.evreren.ba.newActivities.SelectionSubjectActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** I3: university and part, then the subjects, then the second main screen; and the subject-count rules. */
@RunWith(RobolectricTestRunner.class)
public class SelectionFlowTest extends AppTest {

    @Before
    public void setUp() {
        TestSupport.signIn(1);
    }

    /**
     * Clicks each checkbox id once, in the order given. Passing an id twice ticks it and then
     * unticks it.
     */
    private static void tick(Activity screen, int... boxes) {
        for (int box : boxes) screen.findViewById(box).performClick();
    }

    @Test
    public void universityPartAndSubjectsLeadToTheMainScreen() {
        SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        ((Spinner) selection.findViewById(R.id.sp_uni)).setSelection(9); // Open University: semesters
        // The main looper is idled after each spinner change so that the selection callback runs
        // before the next step. The university is switched away and back so that the part spinner
        // is filled again for the second university.
        ShadowLooper.idleMainLooper();
        ((Spinner) selection.findViewById(R.id.sp_uni)).setSelection(4); // Peshawar University: parts again
        ShadowLooper.idleMainLooper();
        ((Spinner) selection.findViewById(R.id.sp_part)).setSelection(1); // Part 2
        ShadowLooper.idleMainLooper();
        selection.findViewById(R.id.btn_next).performClick();
        // The intent the selection screen started is reused to build the subject screen, so its
        // extras are carried along.
        Intent subjects = next(selection);
        assertEquals(SelectionSubjectActivity.class.getName(), subjects.getComponent().getClassName());
        JsonObject institute = TestSupport.store().first("institutes", "UserID", "1");
        // The saved institute row holds ids, not spinner positions: university position 4 is
        // expected as University 37, and part position 1 as Part 25.
        assertEquals("37", institute.get("University").getAsString());
        assertEquals("25", institute.get("Part").getAsString());

        SelectionSubjectActivity screen = Robolectric.buildActivity(SelectionSubjectActivity.class, subjects).setup().get();
        // Five boxes are ticked here, a set that must satisfy both the compulsory-count rule and
        // the elective-count rule tested below.
        tick(screen, R.id.ckbx_eng, R.id.ckbx_pk_studies, R.id.ckbx_islm_studies, R.id.ckbx_urdu, R.id.ckbx_history);
        screen.findViewById(R.id.btn_signup).performClick();
        assertEquals(NaveMainActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
        // Subjects is read as raw JSON text, so each id is matched together with its quotes.
        // Quoting stops "1" from matching inside "16" or "313".
        String chosen = TestSupport.store().first("userSubjects", "userID", "1").get("Subjects").toString();
        for (String id : new String[]{"\"2\"", "\"29\"", "\"313\"", "\"1\"", "\"16\""}) assertTrue(chosen, chosen.contains(id));
    }

    @Test
    public void aFailedSaveHidesTheProgressBar() {
        SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        // Stopping the server before the click makes the save fail. waitFor allows for that
        // failure being reported after the click has returned.
        TestSupport.stopServer();
        selection.findViewById(R.id.btn_next).performClick();
        waitFor(() -> selection.findViewById(R.id.animate_progress_bar).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void atLeastThreeCompulsoryAndTwoElectiveSubjects() {
        SelectionSubjectActivity screen = Robolectric.buildActivity(SelectionSubjectActivity.class).setup().get();
        // This set of four ticks is expected to fail the compulsory-count check. The toast text is
        // matched exactly, including its spelling.
        tick(screen, R.id.ckbx_eng, R.id.ckbx_pk_studies, R.id.ckbx_urdu, R.id.ckbx_history);
        screen.findViewById(R.id.btn_signup).performClick();
        waitFor(() -> "Ateempt atleast 3 compulsory subject subject".equals(ShadowToast.getTextOfLatestToast()));

        SelectionSubjectActivity fresh = Robolectric.buildActivity(SelectionSubjectActivity.class).setup().get();
        // This set adds ethical studies, but history is ticked and then unticked. By the expected
        // toast, the set passes the compulsory check and fails the elective one.
        tick(fresh, R.id.ckbx_eng, R.id.ckbx_pk_studies, R.id.ckbx_ethical_studies, R.id.ckbx_urdu, R.id.ckbx_history, R.id.ckbx_history); // ticked, then unticked
        fresh.findViewById(R.id.btn_signup).performClick();
        waitFor(() -> "Ateempt atleast 2 elective subject".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused attempt may write a userSubjects row for user 1.
        assertEquals(null, TestSupport.store().first("userSubjects", "userID", "1"));
    }
}
