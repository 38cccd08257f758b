/*
 * Tests the college review screens: a college's reviews loaded page by page, posting a review in
 * two dialog steps, refusing a second review from the same member, and the dashboard variant of
 * the same flow. Reviews are either put into the stub store first or posted through the UI.
 * Loading and posting finish asynchronously, so the tests wait on row counts, toasts, and
 * fragments found under the one tag "Post Your Review". Step one saves the ratings as a new review
 * row and step two updates that row with the yes/no answer and comment, so step two is only looked
 * for after step one's success toast.
 */
package com.evreren.ba.colleges;

import static com.evreren.ba.colleges.CollegesFixture.chosen;
import static com.evreren.ba.colleges.CollegesFixture.member;
import static com.evreren.ba.colleges.CollegesFixture.rows;
import static com.evreren.ba.colleges.CollegesFixture.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.ActivityReviewPage;
import com.evreren.ba.activities.ActivityReviewPage_Dashboard;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.reviewDataStruture;
import com.evreren.ba.fragments.Frag_ReviewPageOne;
import com.evreren.ba.fragments.Frag_ReviewPageTwo;
import com.evreren.ba.fragments.Frag_ReviewPageTwo_Dashboard;
import com.evreren.ba.stub.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** D5 a college's reviews, paged, and D6 posting one in two steps (also the dashboard pair). */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest extends AppTest {
    /**
     * The reviews endpoint whose answer the paging test replaces with a server error.
     */
    private static final String REVIEWS = "http://m.college-directory.example/API/Colleges_Courses/CollegesAndServices.asmx/GetCollegesReviewByCollegeID";

    /**
     * Waits for an exact row count, so it also proves no extra page was appended beyond the
     * expected rows.
     */
    private static ListView loaded(Activity a, int count) {
        ListView list = a.findViewById(R.id.activity_reviewpageLv);
        TestSupport.waitFor(() -> rows(list) == count);
        return list;
    }

    /** The open review dialog of the given class (both steps are shown under one tag). */
    private static <T extends Fragment> T step(Activity a, Class<T> type) {
        // A one-element array lets the lambda hand the found fragment back out, because locals
        // captured by a lambda must be effectively final.
        Object[] f = new Object[1];
        TestSupport.waitFor(() -> {
            f[0] = a.getFragmentManager().findFragmentByTag("Post Your Review");
            // Both steps share one tag, so the class check tells step one from step two, and a
            // non-null view means the dialog's layout exists before the test reads its widgets.
            return type.isInstance(f[0]) && ((Fragment) f[0]).getView() != null;
        });
        return type.cast(f[0]);
    }

    private static void toast(String text) {
        // Polled rather than read once, because the toast only appears after the background
        // request returns.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reviewsArePagedUntilTheLastPage() {
        member("3");
        // Eleven reviews give a first page of ten rows and a second page of one.
        for (int i = 0; i < 11; i++) {
            JsonObject r = new Gson().fromJson("{\"CollegeID\":\"502\",\"Email\":\"r" + i + "@mail.example\",\"Name\":\"Reviewer " + i
                    + "\",\"Academics\":4,\"Facilities\":4,\"Afford\":3,\"JobPlacement\":5,\"Comment\":\"\",\"Dated\":\"2024-05-0" + (i % 9 + 1) + "\"}", JsonObject.class);
            TestSupport.store().insert("reviews", "CommentID", r);
        }
        chosen(502);
        ActivityReviewPage a = Robolectric.buildActivity(ActivityReviewPage.class).setup().get();
        ListView list = loaded(a, 10);
        // The header reports all 11 reviews while only 10 rows are loaded, so its count comes from
        // the total rather than from the rows shown.
        assertEquals("11 Review", ((TextView) a.findViewById(R.id.activity_reviewpageReviewTv)).getText().toString());

        // a next page that fails is asked for again on the next scroll
        TestSupport.answer(REVIEWS, r -> new StubServer.Resp(500, "text/plain", new byte[0]));
        scrollToEnd(list);
        toast("Something went wrong at server end   ");
        // This scroll loads the eleventh row, which shows the failed page was not recorded as
        // loaded.
        scrollToEnd(list);
        loaded(a, 11);
        // A scroll past the last page only gives the not-found toast and leaves the row count at
        // 11.
        scrollToEnd(list);
        toast("Reviews Not Found");
        assertEquals(11, rows(list));
    }

    @Test
    public void postAReviewInTwoSteps() {
        member("2");
        TestSupport.signIn(2);
        chosen(502);
        ActivityReviewPage a = Robolectric.buildActivity(ActivityReviewPage.class).setup().get();
        // College 502 has no reviews here, so waiting for this toast ensures the first load has
        // finished before posting starts.
        toast("Reviews Not Found");

        a.findViewById(R.id.activty_ReviewpagePostReveiwButton).performClick();
        View one = step(a, Frag_ReviewPageOne.class).getView();
        ((RatingBar) one.findViewById(R.id.academicsRatingBar)).setRating(4);
        ((RatingBar) one.findViewById(R.id.jobPlacementRatingBar)).setRating(2);
        // Only academics and job placement are rated; the other bars keep their defaults when step
        // one is submitted.
        one.findViewById(R.id.submitButton).performClick();
        toast("Review Successfully Post!");
        // Step one must already have written the review row, with the two ratings set above.
        JsonObject saved = TestSupport.store().first("reviews", "CollegeID", "502");
        assertEquals(4, saved.get("Academics").getAsInt());
        assertEquals(2, saved.get("JobPlacement").getAsInt());
        ListView list = loaded(a, 1);

        // The second step opens on its own after step one succeeds, under the same tag.
        View two = step(a, Frag_ReviewPageTwo.class).getView();
        // The missing yes/no choice is refused synchronously, so the toast is read at once without
        // polling.
        two.findViewById(R.id.finilizeButton).performClick();
        assertEquals("Please Select Yes/No", ShadowToast.getTextOfLatestToast());

        two.findViewById(R.id.imageYes).performClick();
        ((EditText) two.findViewById(R.id.EditTextComment)).setText("Good library.");
        two.findViewById(R.id.finilizeButton).performClick();
        toast("Review Successfully Posted!");
        // Step two updates the existing review rather than adding one: the list stays at one row,
        // whose comment now carries the entered text.
        TestSupport.waitFor(() -> rows(list) == 1 && "Good library.".equals(((reviewDataStruture) list.getAdapter().getItem(0)).getComment()));
        // This reads the object fetched after step one, so the test expects the store to have
        // updated that same object in place.
        assertEquals("true", saved.get("RetakeAdmission").getAsString());
    }

    @Test
    public void aSecondReviewIsRefused() {
        member("2");
        TestSupport.signIn(2);
        chosen(501);
        ActivityReviewPage a = Robolectric.buildActivity(ActivityReviewPage.class).setup().get();
        // The single review already shown for college 501 is what makes this member's new one a
        // second review.
        loaded(a, 1);

        a.findViewById(R.id.activty_ReviewpagePostReveiwButton).performClick();
        step(a, Frag_ReviewPageOne.class).getView().findViewById(R.id.submitButton).performClick();
        toast("You Already Posted a Review!");
        // The refused submit leaves the college with one stored review.
        assertEquals(1, TestSupport.store().where("reviews", "CollegeID", "501").size());
        // no second step: it would update another review
        assertNull(a.getFragmentManager().findFragmentByTag("Post Your Review"));
    }

    @Test
    public void dashboardCollegeReviewIsPosted() {
        member("1");
        TestSupport.signIn(1);
        // The dashboard screen reads its college from this shared static list, so both static
        // lists are reset before the activity is built, keeping earlier tests' contents out.
        StaticData.dashboardCollegesList.clear();
        StaticData.dashboardCollegesList.add(chosen(503));
        StaticData.myMainDataList.clear();
        ActivityReviewPage_Dashboard a = Robolectric.buildActivity(ActivityReviewPage_Dashboard.class).setup().get();
        assertEquals("Islamabad Model College", ((TextView) a.findViewById(R.id.custom_listviewMainTv)).getText().toString());
        toast("Reviews Not Found");

        a.findViewById(R.id.activty_ReviewpagePostReveiwButton).performClick();
        step(a, com.evreren.ba.fragments.Frag_ReviewPageOne_Dashboard.class).getView().findViewById(R.id.submitButton).performClick();
        toast("Review Successfully Post!");
        // The saved review carries the signed-in member's name, found here through that member's
        // email.
        assertEquals("Ali Raza", TestSupport.store().first("reviews", "Email", "ali@mail.example").get("Name").getAsString());

        View two = step(a, Frag_ReviewPageTwo_Dashboard.class).getView();
        // Choosing No satisfies the yes/no check just as Yes does.
        two.findViewById(R.id.imageNo).performClick();
        two.findViewById(R.id.finilizeButton).performClick();
        toast("Review Successfully Posted!");
        loaded(a, 1);
        // With one review the header uses the singular wording.
        assertEquals("1 Review", ((TextView) a.findViewById(R.id.activity_reviewpageReviewTv)).getText().toString());

        // a second review is refused, and no second step opens on the review saved before
        a.findViewById(R.id.activty_ReviewpagePostReveiwButton).performClick();
        // The same refusal as on the college screen: after the toast no review dialog is left
        // open.
        step(a, com.evreren.ba.fragments.Frag_ReviewPageOne_Dashboard.class).getView().findViewById(R.id.submitButton).performClick();
        toast("You Already Posted a Review!");
        assertNull(a.getFragmentManager().findFragmentByTag("Post Your Review"));
    }
}
