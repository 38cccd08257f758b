/*
 * Robolectric tests of NaveMainActivity and FeedBackActivity, run as signed-in user 1 with a
 * university key and class key stored in TinyDB. setUp writes the shared TinyDB values that the
 * screens and assertions read. tearDown drains the AsyncTask pool and the main looper, so
 * background page loads end before the next test begins. One test walks the tab layout, four
 * drawer items and the sign-out button. The other checks that the feedback back button finishes
 * that screen without starting another.
 */
package com.evreren.ba.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.newActivities.FeedBackActivity;
import com.evreren.ba.newActivities.NaveMainActivity;
import com.evreren.ba.newActivities.SelectionActivity;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ThreadPoolExecutor;

/** I1 the second main screen (tabs, drawer, sign out) and I2 the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class NaveMainTest extends AppTest {
    /**
     * The Robolectric application backs the TinyDB instance that setUp writes to and the
     * assertions read from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.signIn(1);
        // Both keys are stored before any activity is built, so they are already in place when
        // setup() creates the screen.
        TinyDB.getInstance(app).putInt("University_key", 2);
        TinyDB.getInstance(app).putInt("Classkey", 25);
    }

    @After
    public void tearDown() {
        // the main pages' AsyncTasks finish inside this test, not in the next one
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The pool counts as idle only when no task is running and none is queued. Checking the
        // queue as well avoids passing in the gap between one task ending and the next one
        // starting.
        TestSupport.waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        // Idling the main looper afterwards runs the callbacks those tasks posted back to the main
        // thread.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsDrawerAndSignOut() {
        NaveMainActivity nav = Robolectric.buildActivity(NaveMainActivity.class).setup().get();
        TabLayout tabs = nav.findViewById(R.id.tabLayout);
        // Four tabs are expected, with index 2 labelled Forum. Selecting tab 1 must move the
        // ViewPager to page 1, which shows that the tabs and the pager are linked.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Forum", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) nav.findViewById(R.id.viewPager)).getCurrentItem());

        NavigationView drawer = nav.findViewById(R.id.nav_view);
        // Each drawer action is followed by taking the next started intent, so each assertion
        // checks the intent from that one action and not one left over from an earlier action.
        drawer.getMenu().performIdentifierAction(R.id.feedback, 0);
        assertEquals(FeedBackActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        drawer.getMenu().performIdentifierAction(R.id.edit_profile, 0);
        assertEquals(SelectionActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        drawer.getMenu().performIdentifierAction(R.id.shareapp, 0);
        // Share goes through a chooser, so only its action is checked. Rate app opens a URI whose
        // data must end with the package id.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(nav).getNextStartedActivity().getAction());
        drawer.getMenu().performIdentifierAction(R.id.rateapp, 0);
        assertTrue(shadowOf(nav).getNextStartedActivity().getData().toString().endsWith("id=com.evreren.ba"));

        // The user id is checked before sign-out, so the empty string afterwards shows that
        // sign-out cleared a value that was really set.
        assertEquals("1", TinyDB.getInstance(app).getString(Constants.idUser));
        nav.findViewById(R.id.signout).performClick();
        assertEquals("", TinyDB.getInstance(app).getString(Constants.idUser));
        assertEquals("", TinyDB.getInstance(app).getString(Constants.userEmail));
    }

    @Test
    public void feedbackBackReturnsToTheMainScreenBelowIt() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_back).performClick();
        // No started activity together with isFinishing means back only finishes this screen,
        // leaving the activity below it on the stack.
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertTrue(feedback.isFinishing());
    }
}
