/*
 * Walks from the PAST PAPERS tab to one paper and then exercises the paper viewer. englishPaperB
 * drives the subject grid and builds PastPapersListFragment from the captured intent. It then
 * clicks the second paper and returns the intent that would open PaperDetailsActivity. The viewer
 * tests build PaperDetailsActivity directly from hand-made intents carrying a URL or PDF extra.
 * They check the loaded page, sharing, downloading, offline mode and PDF handling.
 */
package com.evreren.ba.mainpage;

import static com.evreren.ba.TestSupport.started;
import static com.evreren.ba.mainpage.MainPageFixture.fragment;
import static com.evreren.ba.mainpage.MainPageFixture.layout;
import static com.evreren.ba.mainpage.MainPageFixture.mainPage;
import static com.evreren.ba.mainpage.MainPageFixture.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.MainPage_Activity;
import com.evreren.ba.activities.MultiPastPaperActivity;
import com.evreren.ba.activities.PaperDetailsActivity;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.fragments.SubjectListFrag;
import com.evreren.ba.fragments.past_papers_new_format.PastPapersListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** B5: a subject's past-paper list; B6: the past-paper viewer (image list, web page, share, download). */
@RunWith(RobolectricTestRunner.class)
public class PastPaperListTest extends AppTest {

    /**
     * Large image URL of English B; its last segment, english-b-2023.jpg, is the file name the
     * download test expects in Downloads.
     */
    private static final String ENGLISH_B = "https://media.testprep.example/pastpapers/large/english-b-2023.jpg";

    /** From the PAST PAPERS tab: English, then its second paper. */
    private static Intent englishPaperB() {
        signIn(2, 25);
        MainPage_Activity a = mainPage();
        RecyclerView grid = fragment(a, SubjectListFrag.class).getView().findViewById(R.id.recyView_subjects);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        layout(grid);
        grid.getChildAt(0).performClick();
        // The list screen is an activity, and Robolectric does not start activities by itself. So
        // the click is captured as an intent and then built by hand below.
        Intent listIntent = started(a, PastPapersListFragment.class);

        PastPapersListFragment list = Robolectric.buildActivity(PastPapersListFragment.class, listIntent).setup().get();
        assertEquals("English", ((TextView) list.findViewById(R.id.tv_toolbar)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.rv_past_papers_list);
        // Rows arrive asynchronously; three papers are expected, the second being English B.
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        layout(rows);
        assertEquals("2023 Subjective Type English B", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_paper)).getText().toString());
        // The click goes to the row's cl view, not the row itself.
        rows.getChildAt(1).findViewById(R.id.cl).performClick();
        return started(list, PaperDetailsActivity.class);
    }

    @Test
    public void paperListOpensViewerWithItsImages() {
        Intent paper = englishPaperB();
        assertEquals(ENGLISH_B, paper.getStringExtra("URL"));
        // MULIMG carries the paper's extra image URLs: two for this paper.
        assertEquals(2, paper.getStringArrayListExtra("MULIMG").size());

        PaperDetailsActivity viewer = Robolectric.buildActivity(PaperDetailsActivity.class, paper).setup().get();
        ListView images = viewer.findViewById(R.id.listV_imagesUrl);
        assertEquals(2, images.getAdapter().getCount());
        // Row text is the image's file name, while clicking it passes the full large-image URL.
        assertEquals("english-b-2023-2.jpg", ((TextView) images.getAdapter().getView(1, null, images)).getText().toString());
        images.performItemClick(null, 1, 0);
        assertEquals("https://media.testprep.example/pastpapers/large/english-b-2023-2.jpg",
                started(viewer, MultiPastPaperActivity.class).getStringExtra("URL"));
    }

    @Test
    public void viewerShowsPageSharesAndDownloads() {
        // Only URL is set, so the viewer shows a single page with no MULIMG list.
        Intent paper = new Intent(MainPageFixture.app(), PaperDetailsActivity.class).putExtra("URL", ENGLISH_B);
        PaperDetailsActivity viewer = Robolectric.buildActivity(PaperDetailsActivity.class, paper).setup().get();
        assertEquals(ENGLISH_B, shadowOf((android.webkit.WebView) viewer.findViewById(R.id.fullimageview)).getLastLoadedUrl());

        viewer.findViewById(R.id.share).performClick();
        // As in the drawer, sharing is wrapped in a chooser; the shared text is the paper URL
        // itself.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ENGLISH_B, share.getStringExtra(Intent.EXTRA_TEXT));

        viewer.findViewById(R.id.download).performClick();
        // The download runs asynchronously. The toast marks its end; after that, a file named
        // after the URL's last segment must be non-empty.
        TestSupport.waitFor(() -> "Saved in Downloads".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "english-b-2023.jpg").length() > 0);
    }

    @Test
    public void offlineViewerWithoutSavedPaperIsNotBlocked() {
        // offlinemode is a static flag seen by every later test, so it is reset in finally even
        // when the assertion fails.
        StaticData.offlinemode = true;
        try {
            Intent paper = new Intent(MainPageFixture.app(), PaperDetailsActivity.class).putExtra("URL", ENGLISH_B);
            Robolectric.buildActivity(PaperDetailsActivity.class, paper).setup();
            // No copy of this paper is saved, yet the latest dialog must not be left showing over
            // the viewer.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StaticData.offlinemode = false;
        }
    }

    @Test
    public void pdfPaperOpensInDocumentViewer() {
        // A PDF extra in place of URL makes the viewer load a document-viewer page whose address
        // ends with url= plus the PDF address.
        Intent paper = new Intent(MainPageFixture.app(), PaperDetailsActivity.class)
                .putExtra("PDF", "https://media.testprep.example/pastpapers/english-b-2023.pdf");
        PaperDetailsActivity viewer = Robolectric.buildActivity(PaperDetailsActivity.class, paper).setup().get();
        assertTrue(shadowOf((android.webkit.WebView) viewer.findViewById(R.id.fullimageview)).getLastLoadedUrl()
                .endsWith("url=https://media.testprep.example/pastpapers/english-b-2023.pdf"));
        // The activity stays open and the web view's container is visible.
        assertFalse(viewer.isFinishing());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.relativeWebView).getVisibility());
    }
}
