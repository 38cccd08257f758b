/*
 * Drives the board and study-year screen after signing in member 1. Choosing Lahore and part 2
 * must save the choice to TinyDB and to that member's appData row, then open the main page. A
 * missing board or study year must show a toast and save nothing. setUp builds a fresh screen and
 * finds its board spinner before each test.
 */
package com.evreren.ba.second;

import static com.evreren.ba.TestSupport.next;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.Spinner;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.MainPage_Activity;
import com.evreren.ba.activities.Selection_Activity;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** I4: board and study year saved (SaveUserAppData), then the main page; and its two checks. */
@RunWith(RobolectricTestRunner.class)
public class BoardSelectionTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Selection_Activity screen;
    private Spinner boards;

    @Before
    public void setUp() {
        TestSupport.signIn(1);
        screen = Robolectric.buildActivity(Selection_Activity.class).setup().get();
        boards = screen.findViewById(R.id.spinnerBoard);
    }

    /**
     * Selects the spinner entry equal to name; with no match the selection stays unchanged, and
     * with duplicates the last match wins.
     */
    private void chooseBoard(String name) {
        for (int i = 0; i < boards.getCount(); i++) {
            if (boards.getItemAtPosition(i).equals(name)) boards.setSelection(i);
        }
    }

    @Test
    public void boardAndPartAreSavedAndTheMainPageOpens() {
        chooseBoard("Lahore");
        screen.findViewById(R.id.part2).performClick();
        screen.findViewById(R.id.saveSettingBt).performClick();
        assertEquals(MainPage_Activity.class.getName(), next(screen).getComponent().getClassName());
        // Lahore maps to board id "1" and part 2 to study class "46"; the stored appData row gets
        // BoardID "1" and PastPaperClassID "10".
        assertEquals("1", TinyDB.getInstance(app).getString(Constants.boardId));
        assertEquals("46", TinyDB.getInstance(app).getString(Constants.StudyClass));
        JsonObject saved = TestSupport.store().first("appData", "MemberID", "1");
        assertEquals("1", saved.get("BoardID").getAsString());
        assertEquals("10", saved.get("PastPaperClassID").getAsString());
    }

    @Test
    public void aBoardAndAStudyYearMustBeChosen() {
        // With nothing chosen, the board check is the one reported.
        screen.findViewById(R.id.saveSettingBt).performClick();
        assertEquals("Please select your board!", ShadowToast.getTextOfLatestToast());

        chooseBoard("Lahore");
        // After choosing a board and clicking part1, the save still reports the study year as
        // missing, and no appData row is written.
        screen.findViewById(R.id.part1).performClick();
        screen.findViewById(R.id.saveSettingBt).performClick();
        assertEquals("Please select your study year!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, TestSupport.store().first("appData", "MemberID", "1"));
    }
}
