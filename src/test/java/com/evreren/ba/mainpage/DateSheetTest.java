/*
 * Drives the main page's date-sheet fragment through Robolectric against the test data store. Each
 * test signs in, builds MainPage_Activity and waits until the fragment's heading is filled. It
 * then checks what the fragment shows and which activity or dialog a click opens. Seeded rows are
 * changed before the activity is built, so the first load already carries them. The two download
 * checks take different permission paths: one answers the screen's own request, the other grants
 * beforehand. The last test holds the store's lock so the activity is destroyed before any answer
 * arrives.
 */
package com.evreren.ba.mainpage;

import static com.evreren.ba.TestSupport.started;
import static com.evreren.ba.mainpage.MainPageFixture.fragment;
import static com.evreren.ba.mainpage.MainPageFixture.mainPage;
import static com.evreren.ba.mainpage.MainPageFixture.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.Activity_Webview;
import com.evreren.ba.activities.MainPage_Activity;
import com.evreren.ba.fragments.Dialog_ResultDetail;
import com.evreren.ba.fragments.FragmentDateSheet;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** B1: the INFO tab's date sheet of the chosen university; C3: an archive's detail dialog. */
@RunWith(RobolectricTestRunner.class)
public class DateSheetTest extends AppTest {

    /**
     * Both download tests expect the picture to be saved under this URL's last segment,
     * pu-ba-2024.jpg. That holds even when the row clicked is the 2023 one. The space inside the
     * path is part of the test data.
     */
    private static final String HOLDERS = "http://www.resultsportal.example/position holders/pu-ba-2024.jpg";
    /**
     * Holds both a '#' (in the colour) and a '%' (in the rate), the two characters that data-URL
     * loading treats specially. Comparing against it therefore shows whether the HTML reached the
     * WebView whole.
     */
    private static final String NOTE = "<p style=\"color:#c62828\">Pass rate 45%, <b>9:00 AM</b></p>";

    /**
     * Adds the position-holder URL to the results row with the given ID. It relies on first
     * returning the stored object itself, so callers run it before building the activity.
     */
    private static void givePositionHolder(int resultId) {
        JsonObject row = TestSupport.store().first("results", "ID", resultId);
        row.addProperty("PositionHolder", HOLDERS);
    }

    /** The note as a WebView reads it: loaded with a base URL it is plain text; by loadData it is data-URL text ('#' ends it, '%' escapes). */
    private static String shownNote(WebView w) {
        // Prefers the last loadDataWithBaseURL call, whose data is the text as given. Only when
        // there was none does it fall back to loadData, dropping everything from the first '#' and
        // percent-decoding the rest.
        ShadowWebView.LoadDataWithBaseURL d = shadowOf(w).getLastLoadDataWithBaseURL();
        return d != null ? d.data : Uri.decode(shadowOf(w).getLastLoadData().data.split("#")[0]);
    }

    /** The user grants what the screen last asked for, and the system answers the screen. */
    private static void grantAsked(MainPage_Activity a) {
        // Reads back the request the activity made, so the grant below matches exactly the
        // permissions and request code it asked for.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Granting in the shadow application first means later permission checks by the screen see
        // the permissions as granted, not only the callback.
        shadowOf(MainPageFixture.app()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        // One PERMISSION_GRANTED per requested permission, in the same order, as the system
        // reports a full grant.
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Delivers the result to the activity's own handler, which is where the screen continues
        // after the user answers.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    private static FragmentDateSheet loadedDateSheet(MainPage_Activity a) {
        FragmentDateSheet f = fragment(a, FragmentDateSheet.class);
        // Text in the heading marks that the date-sheet answer was applied; the other views are
        // only checked after this.
        TestSupport.waitFor(() -> ((TextView) f.getView().findViewById(R.id.headingTv)).getText().length() > 0);
        return f;
    }

    @Test
    public void dateSheetLiveLinkAndPositionHolders() {
        // Row 1 gets the position holder and the note, so the live sheet shows both and the
        // position-holder button is visible.
        givePositionHolder(1);
        TestSupport.store().first("results", "ID", 1).addProperty("Note", NOTE);
        signIn(2, 25);
        MainPage_Activity a = mainPage();
        View v = loadedDateSheet(a).getView();

        assertEquals("Punjab University BA Date Sheet 2024", ((TextView) v.findViewById(R.id.headingTv)).getText().toString());
        assertEquals(NOTE, shownNote(v.findViewById(R.id.webviewDetail)));
        assertEquals("15 May 2024", ((TextView) v.findViewById(R.id.textView4)).getText().toString());
        ListView list = v.findViewById(R.id.listView);
        // Header rows are subtracted so only archive entries are counted: two here.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());

        // The live-link button opens the web viewer with the sheet's page URL and the university
        // name as its title.
        v.findViewById(R.id.ResultBt).performClick();
        Intent web = started(a, Activity_Webview.class);
        assertEquals("http://www.resultsportal.example/datesheet/pu-ba-2024.aspx", web.getStringExtra("url"));
        assertEquals("Punjab University", web.getStringExtra("title"));

        assertEquals(View.VISIBLE, v.findViewById(R.id.positionHolderBt).getVisibility());
        // the download asks for the permissions first and starts once the user grants them
        v.findViewById(R.id.positionHolderBt).performClick();
        // Answers the request the click raised; the save toast and the file only appear after
        // this.
        grantAsked(a);
        TestSupport.waitFor(() -> "Image Successfully Saved in Picture Folder".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pu-ba-2024.jpg").length() > 0);
    }

    @Test
    public void archiveRowOpensDetailDialog() {
        // Row 2 is seeded here because the archive entry clicked below opens that result, whose
        // heading reads 2023.
        givePositionHolder(2);
        TestSupport.store().first("results", "ID", 2).addProperty("Note", NOTE);
        signIn(2, 25);
        MainPage_Activity a = mainPage();
        ListView list = loadedDateSheet(a).getView().findViewById(R.id.listView);

        // Clicks adapter position 1; the detail dialog it opens is looked up by its tag "html".
        list.performItemClick(null, 1, 0);
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("html") != null);
        Dialog_ResultDetail dialog = (Dialog_ResultDetail) a.getSupportFragmentManager().findFragmentByTag("html");
        View d = dialog.getView();
        assertEquals("Punjab University BA Date Sheet 2023", ((TextView) d.findViewById(R.id.headingTv)).getText().toString());
        assertEquals(NOTE, shownNote(d.findViewById(R.id.webviewDetail)));

        // Unlike the first test, the permissions are granted before the click, so the dialog's
        // download starts with no request round trip.
        shadowOf(MainPageFixture.app()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        d.findViewById(R.id.positionHolderBt).performClick();
        TestSupport.waitFor(() -> "Image Successfully Saved in Picture Folder".equals(ShadowToast.getTextOfLatestToast()));
        // The file name is still pu-ba-2024.jpg, since it comes from HOLDERS' last segment rather
        // than the row's year.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pu-ba-2024.jpg").length() > 0);

        d.findViewById(R.id.ResultBt).performClick();
        assertEquals("http://www.resultsportal.example/datesheet/pu-ba-2023.aspx", started(a, Activity_Webview.class).getStringExtra("url"));
    }

    @Test
    public void leavingBeforeTheDateSheetComes() {
        signIn(2, 25);
        View v;
        // the stand-in answers no request while its store is held
        synchronized (TestSupport.store()) {
            // setup() runs the activity up to resumed, so the fragment has already sent its
            // request. Pausing, stopping and destroying while the lock is held means the screen is
            // gone before any answer.
            ActivityController<MainPage_Activity> c = Robolectric.buildActivity(MainPage_Activity.class).setup();
            v = fragment(c.get(), FragmentDateSheet.class).getView();
            c.pause().stop().destroy();
        }
        // Once the lock is released the pending answer reaches a destroyed screen; the test only
        // needs the progress bar to end up GONE without a crash.
        TestSupport.waitFor(() -> v.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }
}
