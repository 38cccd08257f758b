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
import android.os.Environment;
import android.view.View;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** B1: the INFO tab's date sheet of the chosen university; C3: an archive's detail dialog. */
@RunWith(RobolectricTestRunner.class)
public class DateSheetTest extends AppTest {

    private static final String HOLDERS = "http://www.resultsportal.example/position holders/pu-ba-2024.jpg";

    private static void givePositionHolder(int resultId) {
        JsonObject row = TestSupport.store().first("results", "ID", resultId);
        row.addProperty("PositionHolder", HOLDERS);
    }

    private static FragmentDateSheet loadedDateSheet(MainPage_Activity a) {
        FragmentDateSheet f = fragment(a, FragmentDateSheet.class);
        TestSupport.waitFor(() -> ((TextView) f.getView().findViewById(R.id.headingTv)).getText().length() > 0);
        return f;
    }

    @Test
    public void dateSheetLiveLinkAndPositionHolders() {
        givePositionHolder(1);
        signIn(2, 25);
        shadowOf(MainPageFixture.app()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainPage_Activity a = mainPage();
        View v = loadedDateSheet(a).getView();

        assertEquals("Punjab University BA Date Sheet 2024", ((TextView) v.findViewById(R.id.headingTv)).getText().toString());
        assertEquals("15 May 2024", ((TextView) v.findViewById(R.id.textView4)).getText().toString());
        ListView list = v.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());

        v.findViewById(R.id.ResultBt).performClick();
        Intent web = started(a, Activity_Webview.class);
        assertEquals("http://www.resultsportal.example/datesheet/pu-ba-2024.aspx", web.getStringExtra("url"));
        assertEquals("Punjab University", web.getStringExtra("title"));

        assertEquals(View.VISIBLE, v.findViewById(R.id.positionHolderBt).getVisibility());
        v.findViewById(R.id.positionHolderBt).performClick();
        TestSupport.waitFor(() -> "Image Successfully Saved in Picture Folder".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pu-ba-2024.jpg").length() > 0);
    }

    @Test
    public void archiveRowOpensDetailDialog() {
        givePositionHolder(2);
        signIn(2, 25);
        MainPage_Activity a = mainPage();
        ListView list = loadedDateSheet(a).getView().findViewById(R.id.listView);

        list.performItemClick(null, 1, 0);
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("html") != null);
        Dialog_ResultDetail dialog = (Dialog_ResultDetail) a.getSupportFragmentManager().findFragmentByTag("html");
        View d = dialog.getView();
        assertEquals("Punjab University BA Date Sheet 2023", ((TextView) d.findViewById(R.id.headingTv)).getText().toString());

        shadowOf(MainPageFixture.app()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        d.findViewById(R.id.positionHolderBt).performClick();
        TestSupport.waitFor(() -> "Image Successfully Saved in Picture Folder".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pu-ba-2024.jpg").length() > 0);

        d.findViewById(R.id.ResultBt).performClick();
        assertEquals("http://www.resultsportal.example/datesheet/pu-ba-2023.aspx", started(a, Activity_Webview.class).getStringExtra("url"));
    }
}
