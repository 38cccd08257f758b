/*
 * Robolectric tests of the favourites screen and the college details screen, run against the
 * fixture's store and stub data. Each test first sets the signed-in member with member(...), and
 * for details the college with chosen(...). It then builds the activity with setup(), so create,
 * start and resume have run before any view is read. The favourites helper waits until either rows
 * appear or the not-found text is visible, so both a filled and an empty favourites table reach a
 * settled screen. The details test chains the course list, the heart, the description dialog and
 * the call, mail, map and review buttons on one activity, so its steps depend on their order.
 */
package com.evreren.ba.colleges;

import static com.evreren.ba.TestSupport.started;
import static com.evreren.ba.colleges.CollegesFixture.app;
import static com.evreren.ba.colleges.CollegesFixture.chosen;
import static com.evreren.ba.colleges.CollegesFixture.member;
import static com.evreren.ba.colleges.CollegesFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.ActivityDetailsPage;
import com.evreren.ba.activities.ActivityFavorite;
import com.evreren.ba.activities.ActivityReviewPage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** D3 the member's favourite colleges and D4 a college's details with its courses. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesAndDetailsTest extends AppTest {

    /**
     * Waits for either outcome of the load, at least one row or the not-found text made visible;
     * waiting for only one of them would never settle in the empty-favourites test.
     */
    private static ListView favourites(ActivityFavorite a) {
        ListView list = a.findViewById(R.id.activity_Favorites_Lv);
        TestSupport.waitFor(() -> rows(list) > 0 || a.findViewById(R.id.notFoundText).getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void favouritesListOpensDetails() {
        member("7");
        // The Key joins the user, college and course IDs with slashes, matching the three separate
        // fields added after it; the details test below polls the store for a key of the same
        // shape.
        JsonObject fav = new JsonObject();
        fav.addProperty("Key", "7/502/7011");
        fav.addProperty("UserID", "7");
        fav.addProperty("CollegeID", "502");
        fav.addProperty("CourseID", "7011");
        // The row goes straight into the stub's favourites table before the activity is built, so
        // its first load already sees it.
        TestSupport.table("favourites").add(fav);

        ActivityFavorite a = Robolectric.buildActivity(ActivityFavorite.class).setup().get();
        ListView list = favourites(a);
        assertEquals(1, rows(list));
        // Passing a null convertView makes the adapter build a fresh row for position 0, so the
        // texts read are exactly what it binds for that item.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Karachi Arts College", ((TextView) row.findViewById(R.id.custom_listviewMainTv)).getText().toString());
        assertEquals("Karachi", ((TextView) row.findViewById(R.id.custom_listviewCityTv)).getText().toString());

        // A click with a null view, position 0 and id 0 drives the list's item-click listener the
        // way a tap on the first row would.
        list.performItemClick(null, 0, 0);
        started(a, ActivityDetailsPage.class);
        // The tapped position is kept in this shared static field, and 0 is expected because the
        // first row was clicked.
        assertEquals(0, com.evreren.ba.dataStructures.StaticData.counchingCenterPosition);
    }

    @Test
    public void noFavouritesSaysSo() {
        member("8");
        ActivityFavorite a = Robolectric.buildActivity(ActivityFavorite.class).setup().get();
        favourites(a);
        assertEquals("You have not added any favourite university yet.", ((TextView) a.findViewById(R.id.notFoundText)).getText().toString());
    }

    @Test
    public void detailsCoursesFavouriteDescriptionCallAndMail() {
        member("9");
        chosen(501);
        ActivityDetailsPage a = Robolectric.buildActivity(ActivityDetailsPage.class).setup().get();
        assertEquals("Government College Lahore", ((TextView) a.findViewById(R.id.custom_listviewMainTv)).getText().toString());
        ExpandableListView courses = a.findViewById(R.id.activity_DetailsPageLV);
        ExpandableListAdapter adapter = courses.getExpandableListAdapter();
        // Two course groups, and the first group has two children, whose first child's heart is
        // tapped below.
        assertEquals(2, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));

        // the heart of the first course adds it to the member's favourites, which the favourites screen then lists
        adapter.getChildView(0, 0, false, null, courses).findViewById(R.id.heart).performClick();
        // Saving happens asynchronously, so the store is polled until the key for member 9,
        // college 501 and course 7001 exists.
        TestSupport.waitFor(() -> TestSupport.store().first("favourites", "Key", "9/501/7001") != null);
        ActivityFavorite fav = Robolectric.buildActivity(ActivityFavorite.class).setup().get();
        assertEquals(1, rows(favourites(fav)));

        // and a second tap removes it again
        chosen(501);
        adapter.getChildView(0, 0, false, null, courses).findViewById(R.id.heart).performClick();
        TestSupport.waitFor(() -> TestSupport.store().first("favourites", "Key", "9/501/7001") == null);

        // Clicking flat position 1 must open a dialog whose text sits in the platform's standard
        // message view.
        courses.performItemClick(null, 1, 0);
        Dialog description = ShadowDialog.getLatestDialog();
        assertNotNull(description);
        // The text is trimmed before comparing, so surrounding whitespace in the shown message
        // does not affect the check.
        assertEquals("Four years, merit based.", ((TextView) description.findViewById(android.R.id.message)).getText().toString().trim());

        // the call permission refused in the system prompt: no call is made
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET);
        a.findViewById(R.id.detiailsPagePhoneIv).performClick();
        // Draining this intent means the null check after the denied result only sees something
        // started in reply to that result.
        shadowOf(a).getNextStartedActivity(); // the system prompt
        // Request code 1 with PERMISSION_DENIED stands in for the user refusing, after which the
        // activity must start nothing.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(a).getNextStartedActivity());

        // With CALL_PHONE granted, the same tap goes straight to an ACTION_CALL intent whose tel:
        // URI carries the college's number.
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.detiailsPagePhoneIv).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:042111000111", call.getDataString());

        // The mail button must start an intent whose data is a mailto: URI for the college's
        // address.
        a.findViewById(R.id.detiailsPageEmailIv).performClick();
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals("mailto:info@gc.example", mail.getDataString());

        // no maps app on this device: the location tap starts nothing
        a.findViewById(R.id.detiailsPageLocationIv).performClick();
        // Null here also shows nothing else was queued after the mail intent was taken.
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.detiailsPageReviewIv).performClick();
        started(a, ActivityReviewPage.class);
    }
}
