/*
 * Opens CustomPastPaperBottomSheetFrag by hand for a subject built in code, with no SQLite row,
 * and checks that its years and papers come from the server. The header names the subject, and the
 * year list shows 2023 first. Choosing that year fills the paper list. Clicking the second paper
 * starts PaperDetailsActivity with a PDF URL and two extra images.
 */
package com.evreren.ba.mainpage;

import static com.evreren.ba.TestSupport.started;
import static com.evreren.ba.mainpage.MainPageFixture.layout;
import static com.evreren.ba.mainpage.MainPageFixture.mainPage;
import static com.evreren.ba.mainpage.MainPageFixture.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.MainPage_Activity;
import com.evreren.ba.activities.PaperDetailsActivity;
import com.evreren.ba.dataStructures.SubjectListDM;
import com.evreren.ba.fragments.CustomPastPaperBottomSheetFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B7: the year sheet of a subject not downloaded, online (the offline case is in PastPaperSubjectsTest). */
@RunWith(RobolectricTestRunner.class)
public class PastPaperSheetTest extends AppTest {

    @Test
    public void yearsAndGroupsFromServer() {
        signIn(2, 25);
        MainPage_Activity a = mainPage();
        // Only ID and name are set; the sheet takes the subject from the SUBJECT_DATA_OBJECT
        // argument, which is why it is put as a Serializable.
        SubjectListDM english = new SubjectListDM();
        english.setID("301");
        english.setName("English");
        Bundle args = new Bundle();
        args.putSerializable("SUBJECT_DATA_OBJECT", english);
        CustomPastPaperBottomSheetFrag sheetFrag = new CustomPastPaperBottomSheetFrag();
        sheetFrag.setArguments(args);
        sheetFrag.show(a.getSupportFragmentManager(), "sheet");
        // show commits the fragment asynchronously, so the dialog is polled for before its views
        // are read.
        TestSupport.waitFor(() -> sheetFrag.getDialog() != null);
        Dialog sheet = sheetFrag.getDialog();
        assertEquals("English Past Papers", ((TextView) sheet.findViewById(R.id.tv_pastP_name)).getText().toString());

        RecyclerView years = sheet.findViewById(R.id.rv_year);
        // The year adapter may be absent until the server answers; two years are expected.
        TestSupport.waitFor(() -> years.getAdapter() != null && years.getAdapter().getItemCount() == 2);
        layout(years);
        assertEquals("2023", ((TextView) years.getChildAt(0)).getText().toString());
        // The paper list is laid out and read straight after this click, so choosing a year fills
        // rv_papers without waiting.
        years.getChildAt(0).performClick();

        RecyclerView papers = sheet.findViewById(R.id.rv_papers);
        layout(papers);
        assertEquals(2, papers.getAdapter().getItemCount());
        assertEquals("2023 Subjective  ", ((TextView) papers.getChildAt(1).findViewById(R.id.tv_QuestionType)).getText().toString());
        papers.getChildAt(1).performClick();
        Intent paper = started(a, PaperDetailsActivity.class);
        // For this paper the viewer gets a PDF extra rather than URL, along with its two images.
        assertEquals("https://media.testprep.example/pastpapers/english-b-2023.pdf", paper.getStringExtra("PDF"));
        assertEquals(2, paper.getStringArrayListExtra("MULIMG").size());
    }
}
