/*
 * Covers the PAST PAPERS tab's data paths between the server and the local SQLite database read
 * through DatabaseHandler. A first load fetches the subjects and stores them. The download icon
 * saves a subject's papers, reports in an AlertDialog and marks the subject downloaded; an
 * unreachable image makes that dialog count unsaved papers. With rows inserted by hand, server
 * tables cleared and no active network, the grid, year sheet and paper click are served from
 * SQLite. A university with no subjects leaves the grid and table empty without closing the page.
 */
package com.evreren.ba.mainpage;

import static com.evreren.ba.TestSupport.started;
import static com.evreren.ba.mainpage.MainPageFixture.app;
import static com.evreren.ba.mainpage.MainPageFixture.fragment;
import static com.evreren.ba.mainpage.MainPageFixture.layout;
import static com.evreren.ba.mainpage.MainPageFixture.mainPage;
import static com.evreren.ba.mainpage.MainPageFixture.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.MainPage_Activity;
import com.evreren.ba.activities.PaperDetailsActivity;
import com.evreren.ba.dataStructures.SubjectListDM;
import com.evreren.ba.fragments.CustomPastPaperBottomSheetFrag;
import com.evreren.ba.fragments.SubjectListFrag;
import com.evreren.ba.javaClasses.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * B3: the PAST PAPERS tab's subjects (SQLite first, else the server); B4: a subject's papers kept for
 * offline use; the rules "downloaded subject read from SQLite when offline" (with B7 offline) and
 * "empty answer from the server".
 */
@RunWith(RobolectricTestRunner.class)
public class PastPaperSubjectsTest extends AppTest {

    /**
     * Looks the grid up on each call; the fragment must already have its view, as it does after
     * mainPage().
     */
    private static RecyclerView subjectGrid(MainPage_Activity a) {
        return fragment(a, SubjectListFrag.class).getView().findViewById(R.id.recyView_subjects);
    }

    /**
     * Reads and writes the app's SQLite database through getInstance with the application context.
     */
    private static DatabaseHandler db() {
        return DatabaseHandler.getInstance(app(), null);
    }

    @Test
    public void subjectsComeFromServerAndAreStored() {
        signIn(2, 25);
        RecyclerView grid = subjectGrid(mainPage());
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        layout(grid);
        assertEquals("English", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_subject_name)).getText().toString());
        // Storing can finish after the grid is shown, so the table count is polled as well.
        TestSupport.waitFor(() -> db().readDataFromSubjectTableOnBoardIdClassId("172", "2", "2").size() == 2);
    }

    @Test
    public void downloadKeepsPapersForOffline() {
        signIn(2, 25);
        MainPage_Activity a = mainPage();
        RecyclerView grid = subjectGrid(a);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        layout(grid);
        // The download icon, not the row, starts saving the subject's papers.
        grid.getChildAt(0).findViewById(R.id.iv_download).performClick();

        // getTitle returns a CharSequence, hence contentEquals. The dialog's positive button is
        // pressed before the test waits for the stored download flag.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "Successful".contentEquals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        TestSupport.waitFor(() -> db().readDataFromSubjectTableOnBoardIdClassId("172", "2", "2").get(0).isBoolDownloadImage());
        SubjectListDM english = db().readDataFromSubjectTableOnBoardIdClassId("172", "2", "2").get(0);
        // Once the subject is downloaded, the fragment hides linearLay_container.
        assertEquals(View.GONE, fragment(a, SubjectListFrag.class).getView().findViewById(R.id.linearLay_container).getVisibility());
        // Three papers are stored for English, and the first one for 2023 is the objective paper.
        assertEquals(3, db().getDataListFromPastPaperOnSubjectId(english, "2", "172", "2").size());
        assertEquals("Objective Type", db().getDataListFromPastPaperOnYear(english, "2023", "2", "172", "2").get(0).getQuestion_type());
    }

    @Test
    public void downloadSaysWhichImagesFailed() {
        // the 2022 paper's image is on a host that cannot be reached
        TestSupport.store().first("pastPapers", "PastPaperId", "9003").addProperty("ImageName", "https://media.unreachable.example/english-a-2022.jpg");
        signIn(2, 25);
        RecyclerView grid = subjectGrid(mainPage());
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        layout(grid);
        grid.getChildAt(0).findViewById(R.id.iv_download).performClick();

        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Download incomplete", shadowOf(done).getTitle().toString());
        // Only the paper whose image host cannot be reached is counted, giving 1.
        assertEquals("Papers not saved for offline use: 1", shadowOf(done).getMessage().toString());
    }

    @Test
    public void downloadedSubjectReadFromSqliteWhenOffline() {
        signIn(2, 25);
        SubjectListDM english = new SubjectListDM();
        english.setID("301");
        english.setName("English");
        // The download flag marks the subject as saved, so offline the sheet reads its years and
        // papers from SQLite.
        english.setBoolDownloadImage(true);
        db().addDataToSubjectTable(english, "172", "2", "2");
        ContentValues paper = new ContentValues();
        // The columns use the same subject, medium, class and board values as the queries, so the
        // offline sheet finds this one 2021 paper.
        String[][] cols = {{"year", "2021"}, {"type_name", "English A"}, {"question_type", "Objective Type"},
                {"paper_id", "77"}, {"image_url", "https://media.testprep.example/pastpapers/large/english-a-2021.jpg"},
                {"subject_id", "301"}, {"medium", "2"}, {"class_id", "172"}, {"board_id", "2"}};
        for (String[] c : cols) paper.put(c[0], c[1]);
        db().getWritableDatabase().insert("past_paper_info", null, paper);
        // offline: no network, and the server would have nothing anyway
        TestSupport.table("pastPaperSubjects").clear();
        TestSupport.table("pastPapers").clear();
        // A null active network makes the connectivity check report no connection.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        MainPage_Activity a = mainPage();
        RecyclerView grid = subjectGrid(a);
        // Read right after setup with no wait: the single stored subject is already in the grid.
        assertEquals(1, grid.getAdapter().getItemCount());
        layout(grid);
        grid.getChildAt(0).performClick();
        TestSupport.waitFor(() -> fragment(a, CustomPastPaperBottomSheetFrag.class) != null);
        Dialog sheet = fragment(a, CustomPastPaperBottomSheetFrag.class).getDialog();
        RecyclerView years = sheet.findViewById(R.id.rv_year);
        layout(years);
        assertEquals("2021", ((TextView) years.getChildAt(0)).getText().toString());
        years.getChildAt(0).performClick();
        RecyclerView papers = sheet.findViewById(R.id.rv_papers);
        layout(papers);
        // Offline rows show the type name followed by " Past Paper".
        assertEquals("English A Past Paper", ((TextView) papers.getChildAt(0).findViewById(R.id.tv_TypeName)).getText().toString());
        papers.getChildAt(0).performClick();
        Intent paperIntent = started(a, PaperDetailsActivity.class);
        // The stored image_url becomes the viewer's URL extra.
        assertEquals("https://media.testprep.example/pastpapers/large/english-a-2021.jpg", paperIntent.getStringExtra("URL"));
    }

    @Test
    public void emptyAnswerLeavesGridEmpty() {
        // With university 15 the server answers with no subjects.
        signIn(15, 25);
        MainPage_Activity a = mainPage();
        // The fetching dialog is captured right after setup; the test then waits for it to close,
        // which marks the end of the request.
        Dialog fetching = ShadowDialog.getLatestDialog();
        assertNotNull(fetching);
        TestSupport.waitFor(() -> !fetching.isShowing());
        assertEquals(0, subjectGrid(a).getAdapter().getItemCount());
        // Nothing is stored for an empty answer, and the page stays open.
        assertTrue(db().readDataFromSubjectTableOnBoardIdClassId("172", "15", "2").isEmpty());
        assertFalse(a.isFinishing());
    }
}
