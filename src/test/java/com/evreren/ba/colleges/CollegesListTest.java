/*
 * Hosts Frag_Colleges inside Activity_BoardList, and Frag_DialogColg on its own, over the test
 * store. Each test calls member first to set the member id and reset StaticData, since the screens
 * read and write those static lists and flags and they would otherwise carry over from earlier
 * tests. shown adds the fragment and waits until its list has rows; tests then page with
 * scrollToEnd, tap rows and buttons, change the city spinner or save the setting dialog. Checks
 * cover row counts, StaticData fields, toasts, started activities and courseSettings rows.
 */
package com.evreren.ba.colleges;

import static com.evreren.ba.TestSupport.started;
import static com.evreren.ba.colleges.CollegesFixture.addCollege;
import static com.evreren.ba.colleges.CollegesFixture.member;
import static com.evreren.ba.colleges.CollegesFixture.rows;
import static com.evreren.ba.colleges.CollegesFixture.scrollToEnd;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.ActivityDetailsPage;
import com.evreren.ba.activities.ActivityFavorite;
import com.evreren.ba.activities.Activity_BoardList;
import com.evreren.ba.activities.Activity_InquireForm;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.fragments.Frag_Colleges;
import com.evreren.ba.fragments.Frag_DialogColg;
import com.evreren.ba.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D1 the colleges list (hosted in the board list activity, since no screen of the app shows it) and D2 the setting dialog. */
@RunWith(RobolectricTestRunner.class)
public class CollegesListTest extends AppTest {

    private static Activity_BoardList host() {
        return Robolectric.buildActivity(Activity_BoardList.class).setup().get();
    }

    private static ListView shown(Activity_BoardList a) {
        Frag_Colleges f = new Frag_Colleges();
        // commitNow runs the transaction at once, so the fragment's view exists on the next line.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ListView list = f.getView().findViewById(R.id.frag_AllInfoLv);
        TestSupport.until(() -> rows(list) > 0); // the clock runs, so the first layout hands the city list its start selection
        return list;
    }

    @Test
    public void listPagesOpensDetailsGuidanceAndSetting() {
        member("5");
        // Twenty colleges in city 5, enough to fill the first page: the list shows exactly 20
        // rows.
        for (int i = 0; i < 20; i++) addCollege(900 + i, "College " + i, 5);
        Activity_BoardList a = host();
        ListView list = shown(a);
        assertEquals(20, rows(list));

        // Reaching the end loads the next page: rows go from 20 to 23, and rowCounchingCenter
        // counts the one extra page loaded.
        scrollToEnd(list);
        TestSupport.waitFor(() -> rows(list) == 23);
        assertEquals(1, StaticData.rowCounchingCenter);

        // the page after the last is empty: the list stays as it is
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.progresBarFooter);
        // The footer's progress bar going GONE marks that the empty page has come back.
        scrollToEnd(list);
        TestSupport.waitFor(() -> footer.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(23, rows(list));

        // Tapping position 2 opens the details page and leaves 2 in counchingCenterPosition for it
        // to read.
        list.performItemClick(null, 2, 2);
        started(a, ActivityDetailsPage.class);
        assertEquals(2, StaticData.counchingCenterPosition);

        a.findViewById(R.id.Requestguidance).performClick();
        started(a, Activity_InquireForm.class);

        a.findViewById(R.id.setting).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Bachelors is saved as Option "1", and colgCati becomes "-1".
        d.findViewById(R.id.bachelors).performClick();
        d.findViewById(R.id.saveSetting).performClick();
        TestSupport.waitFor(() -> "Successfully Saved!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Store.str(TestSupport.store().first("courseSettings", "memberId", "5"), "Option"));
        assertEquals("-1", StaticData.colgCati);
        // Saving reloads from the first page: back to 20 rows with the page counter reset to 0.
        TestSupport.waitFor(() -> rows(list) == 20 && StaticData.rowCounchingCenter == 0);
    }

    @Test
    public void cityWithoutCollegesShowsNone() {
        member("5");
        Activity_BoardList a = host();
        ListView list = shown(a);
        Spinner cities = a.findViewById(R.id.citySp);
        int peshawar = -1;
        // The position is found by label, so the test does not depend on the spinner's order.
        for (int i = 0; i < cities.getCount(); i++) if ("Peshawar".equals(cities.getItemAtPosition(i))) peshawar = i;

        // No college in the store is in Peshawar, so a toast reports none, the city id becomes 7
        // and the list is hidden.
        cities.setSelection(peshawar, false);
        TestSupport.waitFor(() -> "No Colleges Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, StaticData.collegesCityId);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void afterACityChangeAFavouritesVisitRestoresThatCityOnly() {
        member("5");
        ActivityController<Activity_BoardList> host = Robolectric.buildActivity(Activity_BoardList.class).setup();
        ListView list = shown(host.get());
        // With no colleges added, the first page for member 5 holds 3 rows.
        assertEquals(3, rows(list));
        Spinner cities = host.get().findViewById(R.id.citySp);
        for (int i = 0; i < cities.getCount(); i++) if ("Lahore".equals(cities.getItemAtPosition(i))) cities.setSelection(i, false); // as the drop-down does: one selection event, at layout
        TestSupport.waitFor(() -> rows(list) == 1 && list.getVisibility() == View.VISIBLE);

        // Favourites is opened in between, and the host is then paused and resumed, so its resume
        // handling rebuilds the list.
        ActivityFavorite favourites = Robolectric.buildActivity(ActivityFavorite.class).setup().get();
        TestSupport.waitFor(() -> favourites.findViewById(R.id.notFoundText).getVisibility() == View.VISIBLE);
        host.pause().resume();
        // After resume only the one Lahore college remains, not the 3 rows shown before the city
        // change.
        assertEquals(1, StaticData.myMainDataList.size());
        assertEquals("Government College Lahore", StaticData.myMainDataList.get(0).getName());
    }

    @Test
    public void settingDialogSavesIntermediate() {
        member("6");
        Activity_BoardList a = host();
        Frag_DialogColg dialog = new Frag_DialogColg();
        // Shown directly on the board list's fragment manager.
        dialog.show(a.getSupportFragmentManager(), "setting");
        TestSupport.waitFor(() -> dialog.getView() != null);

        dialog.getView().findViewById(R.id.inter).performClick();
        dialog.getView().findViewById(R.id.saveSetting).performClick();
        // Waits for both the toast and the dismissal, since saving closes the dialog.
        TestSupport.waitFor(() -> "Successfully Saved!".equals(ShadowToast.getTextOfLatestToast()) && dialog.getDialog() == null);
        // Intermediate is saved as Option "0", sets the keyword to "ICS" and flags the colleges
        // list for an update.
        assertEquals("0", Store.str(TestSupport.store().first("courseSettings", "memberId", "6"), "Option"));
        assertEquals("ICS", StaticData.colgKeyword);
        assertEquals(true, StaticData.isCollegesUpdate);
    }
}
