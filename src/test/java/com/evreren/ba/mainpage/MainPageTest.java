/*
 * Checks MainPage_Activity's frame after signing in. It covers three tabs over a three-page
 * ViewPager holding the date-sheet, lectures and subject-list fragments. It also covers the drawer
 * header and items, the first back press and the options menu. Finally, it checks that a
 * university value of 0 sends the user to PrefSettingAcitivity with a toast. Each test builds a
 * fresh activity with setup() and reads started intents through TestSupport.started.
 */
package com.evreren.ba.mainpage;

import static com.evreren.ba.TestSupport.started;
import static com.evreren.ba.mainpage.MainPageFixture.fragment;
import static com.evreren.ba.mainpage.MainPageFixture.mainPage;
import static com.evreren.ba.mainpage.MainPageFixture.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evreren.ba.AccountActivity;
import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.MainPage_Activity;
import com.evreren.ba.activities.ProfileActivity;
import com.evreren.ba.api.PrefRepository;
import com.evreren.ba.fragments.FragmentDateSheet;
import com.evreren.ba.fragments.LecturesFragment;
import com.evreren.ba.fragments.SubjectListFrag;
import com.evreren.ba.newActivities.PrefSettingAcitivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A9: the main page's tabs, drawer and options menu; and the rule "no university chosen". */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest extends AppTest {

    @Test
    public void tabsHeaderMenuAndBack() {
        signIn(2, 25);
        MainPage_Activity a = mainPage();

        TabLayout tabs = a.findViewById(R.id.tabLayout);
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("PAST PAPERS", tabs.getTabAt(2).getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        assertNotNull(fragment(a, FragmentDateSheet.class));
        assertNotNull(fragment(a, LecturesFragment.class));
        assertNotNull(fragment(a, SubjectListFrag.class));
        // Selecting a tab must move the pager to the same index.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());

        NavigationView nav = a.findViewById(R.id.nav_view);
        // The header name is filled by a later load, so it is polled rather than read once.
        TestSupport.waitFor(() -> "Ali Raza".equals(
                ((TextView) nav.getHeaderView(0).findViewById(R.id.profile_name)).getText().toString()));

        // A first back press only shows the toast and keeps the activity open.
        a.onBackPressed();
        assertEquals("Press Back Again to Exit.", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());

        // The fav menu item both starts the settings screen and finishes the main page.
        shadowOf(a).clickMenuItem(R.id.fav);
        started(a, PrefSettingAcitivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void drawerItems() {
        signIn(2, 25);
        MainPage_Activity a = mainPage();
        NavigationView nav = a.findViewById(R.id.nav_view);

        // performIdentifierAction runs the drawer's item handler as a tap would. Each started
        // intent is then taken in order with getNextStartedActivity.
        nav.getMenu().performIdentifierAction(R.id.rating, 0);
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rating link must name the app's package id.
        assertTrue(rate.getData().toString().contains("id=com.evreren.ba"));

        nav.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Sharing goes through a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        nav.getMenu().performIdentifierAction(R.id.settings, 0);
        started(a, ProfileActivity.class);

        // Exit opens AccountActivity, finishes the page and leaves no stored user.
        nav.getMenu().performIdentifierAction(R.id.exit, 0);
        started(a, AccountActivity.class);
        assertTrue(a.isFinishing());
        assertNull(new PrefRepository(a.getApplication()).getUser());
    }

    @Test
    public void noUniversityChosenOpensSettings() {
        // With university 0 the page opens settings at once. The toast is polled because it may
        // come after setup returns.
        signIn(0, 25);
        MainPage_Activity a = mainPage();
        started(a, PrefSettingAcitivity.class);
        TestSupport.waitFor(() -> "You didn't select the Board.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
