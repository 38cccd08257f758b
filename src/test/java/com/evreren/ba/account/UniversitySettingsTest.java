/*
 * Tests PrefSettingAcitivity for member 2, signed in through TestSupport.signIn before the
 * activity is built. The tests choose a university in the sp_uni spinner, settle so its selection
 * handler runs, tick part1 and press btn_next. The outcome is read from the institutes row in the
 * test store, from the TinyDB keys Classkey and University_key, and from whether MainPage_Activity
 * started. The last test presses next with no part ticked and expects nothing saved and the button
 * still clickable.
 */
package com.evreren.ba.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;

import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.MainPage_Activity;
import com.evreren.ba.newActivities.PrefSettingAcitivity;
import com.evreren.ba.stub.Store;
import com.evreren.ba.utils.TinyDB;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** A7: choose university and part; saved on the server and in TinyDB, then the main page. */
@RunWith(RobolectricTestRunner.class)
public class UniversitySettingsTest extends AccountScreens {

    private PrefSettingAcitivity openSettingsOfSara() {
        TestSupport.signIn(2);
        PrefSettingAcitivity activity = Robolectric.buildActivity(PrefSettingAcitivity.class).setup().get();
        settle();
        return activity;
    }

    @Test
    public void universityAndPartAreSavedAndTheMainPageOpens() {
        PrefSettingAcitivity activity = openSettingsOfSara();
        // The decor view is the window's root, so every view of the activity can be found from it.
        View root = activity.getWindow().getDecorView();
        ((Spinner) root.findViewById(R.id.sp_uni)).setSelection(1);
        // Spinner selections are reported through the looper, so the handler for the new
        // university runs before the part is ticked.
        settle();
        click(root, R.id.part1);
        click(root, R.id.btn_next);

        assertEquals(MainPage_Activity.class.getName(), nextScreen(activity));
        JsonObject row = TestSupport.store().first("institutes", "UserID", "2");
        // part1 is saved as Classkey 25 locally and as "25" in the row's Part field.
        assertEquals(25, TinyDB.getInstance(activity).getInt("Classkey"));
        assertEquals("25", Store.str(row, "Part"));
        // The University field must equal whatever key the activity saved in TinyDB, so no fixed
        // number is asserted here.
        assertEquals(String.valueOf(TinyDB.getInstance(activity).getInt("University_key")), Store.str(row, "University"));
    }

    @Test
    public void theSavedUniversityChosenAgainKeepsItsKey() {
        // new String gives an object equal in content to the literal but not the same object, so
        // the activity must compare the saved name by content, not by identity.
        TinyDB.getInstance(RuntimeEnvironment.getApplication()).putString("unistring", new String("Sargodha University")); // as read from disk
        PrefSettingAcitivity activity = openSettingsOfSara();
        View root = activity.getWindow().getDecorView();
        ((Spinner) root.findViewById(R.id.sp_uni)).setSelection(1);
        // Moving to position 1 first makes the later return to position 0 a real change, so a
        // selection event fires for it.
        settle();
        ((Spinner) root.findViewById(R.id.sp_uni)).setSelection(0);
        settle();
        click(root, R.id.part1);
        click(root, R.id.btn_next);

        assertEquals(MainPage_Activity.class.getName(), nextScreen(activity));
        // Choosing the saved university again still stores "15" as its key.
        assertEquals("15", Store.str(TestSupport.store().first("institutes", "UserID", "2"), "University"));
    }

    @Test
    public void withNoPartTickedNothingIsSaved() {
        PrefSettingAcitivity activity = openSettingsOfSara();
        click(activity.getWindow().getDecorView(), R.id.btn_next);
        settle();
        // The refused press leaves the button clickable so the user can tick a part and try again.
        assertTrue(activity.findViewById(R.id.btn_next).isClickable());

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(TestSupport.store().first("institutes", "UserID", "2"));
        // Classkey stays 0, as it was before any part was saved.
        assertEquals(0, TinyDB.getInstance(activity).getInt("Classkey"));
    }
}
