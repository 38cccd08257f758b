/*
 * Exercises the result detail and date-sheet detail screens, and checks that going up from a date
 * sheet also finishes the board list. put seeds rows in the stub "results" table, where Kind
 * separates results from date sheets and StatusID 1 means announced. open launches a screen for
 * board 2 and a class id, and loaded waits for the heading before any check is made. Each test
 * seeds its rows under its own class id.
 */
package com.evreren.ba.results;

import static com.evreren.ba.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.Activity_BoardList;
import com.evreren.ba.activities.Activity_DateSheetDetail;
import com.evreren.ba.activities.Activity_HtmlWebview;
import com.evreren.ba.activities.Activity_ResultsDetail;
import com.evreren.ba.activities.Activity_Webview;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** C1 result detail, C2 date-sheet detail and C4 the board list they close. */
@RunWith(RobolectricTestRunner.class)
public class ResultDetailTest extends AppTest {

    /**
     * Position-holder URL; the positionHolders row seeded with this same Url supplies the heading
     * and HTML that the position-holder button passes on.
     */
    private static final String HOLDERS = "http://www.resultsportal.example/holders/pu-ba-2025.jpg";

    /** A result or date sheet of Punjab University (board 2) for the given class. */
    private static void put(String kind, String classId, String year, int statusId, String link, String holder) {
        JsonObject row = new JsonObject();
        row.addProperty("Kind", kind);
        row.addProperty("BoardID", "2");
        row.addProperty("ClassID", classId);
        row.addProperty("Year", year);
        row.addProperty("StatusID", statusId);
        // Status 1 gives "Announced" with ExpectedDate "1 Oct <year>"; any other status gives
        // "Expected" with an empty date, which the date-sheet screen shows as "N/A".
        row.addProperty("Status", statusId == 1 ? "Announced" : "Expected");
        row.addProperty("ExpectedDate", statusId == 1 ? "1 Oct " + year : "");
        // The heading is "BA " + kind + " " + year, for example "BA Result 2025".
        row.addProperty("Heading", "BA " + kind + " " + year);
        row.addProperty("Note", "<p>Note " + year + "</p>");
        row.addProperty("OnlineLink", link);
        row.addProperty("PositionHolder", holder);
        row.addProperty("ClassImage", "https://media.testprep.example/classes/ba.png");
        TestSupport.store().insert("results", "ID", row);
    }

    private static <T extends Activity> T open(Class<T> type, int classId) {
        // No component is set here because buildActivity fills it in from the class. BoardID and
        // ClassID go as ints, while the rows store them as strings.
        Intent i = new Intent().putExtra("BoardID", 2).putExtra("ClassID", classId);
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /**
     * The generic findViewById is narrowed to TextView by the return type.
     */
    private static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The share item shows on the screen's toolbar and starts a chooser with the screen's text. */
    private static void assertShares(Activity a) {
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.share).isVisible());
        menu.performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is carried inside the chooser's EXTRA_INTENT, not on the chooser itself.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("Visit this app on play store"));
    }

    private static void loaded(Activity a) {
        // The heading stays empty until the row has loaded, so a non-empty heading marks the
        // screen ready.
        TestSupport.waitFor(() -> text(a, R.id.headingTv).getText().length() > 0);
    }

    @Test
    public void resultWithLinkPositionHoldersAndArchive() {
        put("Result", "90", "2025", 1, "http://www.resultsportal.example/results/pu-ba-2025.aspx", HOLDERS);
        // A 2024 expected result sits alongside the 2025 one and becomes the archive entry.
        put("Result", "90", "2024", 2, "", "");
        JsonObject holders = new JsonObject();
        holders.addProperty("Url", HOLDERS);
        holders.addProperty("Heading", "BA 2025 Position Holders");
        holders.addProperty("Detail", "<ol><li>Hina Aslam 720</li></ol>");
        TestSupport.store().table("positionHolders").add(holders);

        Activity_ResultsDetail a = open(Activity_ResultsDetail.class, 90);
        loaded(a);
        assertEquals("BA Result 2025", text(a, R.id.headingTv).getText().toString());
        assertEquals("Date", text(a, R.id.textView3).getText().toString());
        assertEquals("1 Oct 2025", text(a, R.id.textView4).getText().toString());
        ListView list = a.findViewById(R.id.listView);
        // Header and footer views are subtracted so that only archive rows count: the 2024 result
        // alone gives 1.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        a.findViewById(R.id.ResultBt).performClick();
        Intent web = started(a, Activity_Webview.class);
        assertEquals("http://www.resultsportal.example/results/pu-ba-2025.aspx", web.getStringExtra("url"));
        // The web screen's title is the board name, "Punjab University" for board 2.
        assertEquals("Punjab University", web.getStringExtra("title"));

        a.findViewById(R.id.positionHolderBt).performClick();
        Intent html = started(a, Activity_HtmlWebview.class);
        assertEquals("BA 2025 Position Holders", html.getStringExtra("heading"));
        assertTrue(html.getStringExtra("html").contains("Hina Aslam"));

        // Tapping the list at position 1 is expected to add the "html" fragment, and sharing must
        // still work after that.
        list.performItemClick(null, 1, 1);
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("html") != null);
        assertShares(a);

        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void noResultSaysDataNotFoundAndCloses() {
        // Only a date sheet exists for class 91, so the result screen finds no result, shows a
        // toast and finishes itself.
        put("DateSheet", "91", "2025", 1, "", "");
        Activity_ResultsDetail a = open(Activity_ResultsDetail.class, 91);
        TestSupport.waitFor(a::isFinishing);
        assertEquals("Data not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void announcedWithoutLinkAndNoArchives() {
        put("Result", "92", "2025", 1, "", "");
        Activity_ResultsDetail a = open(Activity_ResultsDetail.class, 92);
        loaded(a);
        assertEquals("Date", text(a, R.id.textView3).getText().toString());
        // The empty link and holder hide both buttons, and with no other year the previous-list
        // label is hidden too.
        assertEquals(View.GONE, a.findViewById(R.id.ResultBt).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.positionHolderBt).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.previousTv).getVisibility());
    }

    @Test
    public void dateSheetWithoutResultIsShown() {
        put("DateSheet", "93", "2025", 1, "http://www.resultsportal.example/datesheet/pu-ba-2025.aspx", "");
        put("DateSheet", "93", "2024", 2, "", "");
        Activity_DateSheetDetail a = open(Activity_DateSheetDetail.class, 93);
        loaded(a);
        assertEquals("BA DateSheet 2025", text(a, R.id.headingTv).getText().toString());
        // The same layout is relabelled for date sheets.
        assertEquals("DateSheet Detail", text(a, R.id.textView1).getText().toString());
        assertEquals("Previous Datesheets", text(a, R.id.previousTv).getText().toString());
        a.findViewById(R.id.ResultBt).performClick();
        assertEquals("http://www.resultsportal.example/datesheet/pu-ba-2025.aspx", started(a, Activity_Webview.class).getStringExtra("url"));
        assertShares(a);
    }

    @Test
    public void upFromDateSheetClosesTheBoardList() {
        put("DateSheet", "94", "2025", 2, "", "");
        // The board list is built first, so there is a live instance for the up action to finish.
        Activity_BoardList boards = Robolectric.buildActivity(Activity_BoardList.class).setup().get();
        Activity_DateSheetDetail a = open(Activity_DateSheetDetail.class, 94);
        loaded(a);
        assertEquals("N/A", text(a, R.id.textView4).getText().toString());

        // Up (android.R.id.home) is delivered straight to onOptionsItemSelected through a fake
        // menu item.
        a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(a.isFinishing());
        assertTrue(boards.isFinishing());
    }
}
