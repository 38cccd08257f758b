/*
 * Checks the study tab from subject grid to topic. The grid loads from the store, and a recycled
 * row must stop showing another subject's picture. Clicking a subject opens the chapters bottom
 * sheet, and clicking a chapter starts TopicsActivity with its ID, title and position.
 */
package com.evreren.ba.mainpage;

import static com.evreren.ba.TestSupport.started;
import static com.evreren.ba.mainpage.MainPageFixture.fragment;
import static com.evreren.ba.mainpage.MainPageFixture.layout;
import static com.evreren.ba.mainpage.MainPageFixture.mainPage;
import static com.evreren.ba.mainpage.MainPageFixture.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.MainPage_Activity;
import com.evreren.ba.activities.TopicsActivity;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.fragments.CustomLecturesBottomSheetFrag;
import com.evreren.ba.fragments.LecturesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B2: the STUDY tab's subjects of the chosen part, a subject's chapters sheet and a chapter. */
@RunWith(RobolectricTestRunner.class)
public class LecturesTest extends AppTest {

    @Test
    public void subjectChaptersAndTopic() {
        signIn(2, 25);
        MainPage_Activity a = mainPage();
        RecyclerView grid = fragment(a, LecturesFragment.class).getView().findViewById(R.id.recyclerListView);
        // The adapter fills asynchronously; layout is forced only afterwards, so getChildAt
        // returns real rows.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        layout(grid);
        TextView first = grid.getChildAt(0).findViewById(R.id.listItemTxt);
        assertEquals("English", first.getText().toString());

        // a subject without an image, bound to a holder that showed another subject's picture, shows none of it
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(1);
        ImageView picture = holder.itemView.findViewById(R.id.listItemImg);
        // Waits until the row's drawable was not created from a resource ID (-1), meaning the
        // picture itself was loaded rather than a drawable taken from resources.
        TestSupport.until(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() == -1);
        Drawable loaded = picture.getDrawable();
        // Emptying subject 0's image and binding it into the holder of position 1 reuses a view
        // that already shows a picture. assertNotSame shows the old drawable was replaced.
        StaticData.SubjectsStudy.get(0).setImg("");
        grid.getAdapter().bindViewHolder(holder, 0);
        assertNotSame(loaded, picture.getDrawable());

        grid.getChildAt(0).performClick();
        TestSupport.waitFor(() -> fragment(a, CustomLecturesBottomSheetFrag.class) != null
                && fragment(a, CustomLecturesBottomSheetFrag.class).getView() != null);
        RecyclerView chapters = fragment(a, CustomLecturesBottomSheetFrag.class).getView().findViewById(R.id.recyclerListView);
        layout(chapters);
        // English has three chapters; the second one, at row 1, is clicked next.
        assertEquals(3, chapters.getAdapter().getItemCount());

        chapters.getChildAt(1).performClick();
        Intent topic = started(a, TopicsActivity.class);
        assertEquals("1002", topic.getStringExtra("chapterId"));
        assertEquals("Short Stories", topic.getStringExtra("Title2"));
        // number is the one-based position as text: row 1 gives "2".
        assertEquals("2", topic.getStringExtra("number"));
    }
}
