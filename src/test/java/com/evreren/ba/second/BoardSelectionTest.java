package com.evreren.ba.second;

import static com.evreren.ba.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Spinner;

import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.MainPage_Activity;
import com.evreren.ba.activities.Selection_Activity;
import com.evreren.ba.api.PrefRepository;
import com.evreren.ba.model.User;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** I4: board and study year saved (SaveUserAppData), then the main page; and its two checks. */
@RunWith(RobolectricTestRunner.class)
public class BoardSelectionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Selection_Activity screen;
    private Spinner boards;

    @Before
    public void setUp() {
        TestSupport.resetStore();
        new PrefRepository(app).saveUser(new Gson().fromJson(
                "{\"Message\":\"login successful\",\"Profile\":{\"MemberID\":1,\"FullName\":\"Ali Raza\",\"Email\":\"ali@mail.example\"}}", User.class));
        screen = Robolectric.buildActivity(Selection_Activity.class).setup().get();
        boards = screen.findViewById(R.id.spinnerBoard);
    }

    @After
    public void tearDown() {
        GlobalContextExtKt.stopKoin();
    }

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
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(MainPage_Activity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1", TinyDB.getInstance(app).getString(Constants.boardId));
        assertEquals("46", TinyDB.getInstance(app).getString(Constants.StudyClass));
        JsonObject saved = TestSupport.store().first("appData", "MemberID", "1");
        assertEquals("1", saved.get("BoardID").getAsString());
        assertEquals("10", saved.get("PastPaperClassID").getAsString());
    }

    @Test
    public void aBoardAndAStudyYearMustBeChosen() {
        screen.findViewById(R.id.saveSettingBt).performClick();
        assertEquals("Please select your board!", ShadowToast.getTextOfLatestToast());

        chooseBoard("Lahore");
        screen.findViewById(R.id.part1).performClick();
        screen.findViewById(R.id.saveSettingBt).performClick();
        assertEquals("Please select your study year!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, TestSupport.store().first("appData", "MemberID", "1"));
    }
}
