/*
 * Builds the app's main screen: a toolbar with a drawer toggle, a navigation drawer whose item
 * clicks this activity handles, and four tabs kept in step with a ViewPager fed by
 * CustomPagerMainPage. onCreate wires everything in a fixed order. The toolbar becomes the action
 * bar before the toggle is attached, the tabs are added before their fonts are restyled, and the
 * two-way tab and pager listeners are set last. Drawer items open the selection screen, a share
 * chooser, the store listing or feedback, and every item click closes the drawer. Back closes an
 * open drawer first, and the sign-out label clears the stored login fields.
 */
package com.evreren.ba.newActivities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.evreren.ba.R;
import com.evreren.ba.customPagers.CustomPagerMainPage;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.FontUniversal;
import com.evreren.ba.utils.TinyDB;

/**
 * Registered as the drawer's item listener in onCreate, so drawer clicks arrive in
 * onNavigationItemSelected.
 */
public class NaveMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    TabLayout tabLayout;
    CustomPagerMainPage customPagerMainPage;
    ViewPager viewPager;
    /**
     * Created in onCreate before changeTabsFont runs, which reads Raleway_Regular from it.
     */
    FontUniversal fontss;
    TextView signout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nave_main);
        signout = findViewById(R.id.signout);
        // Built with the support fragment manager, but only attached to the pager after the tabs
        // exist.
        customPagerMainPage = new CustomPagerMainPage(getSupportFragmentManager());
        viewPager =  findViewById(R.id.viewPager);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("THE BA APP");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
            NavigationView navigationView =
                    findViewById(R.id.nav_view);
        // The NavigationView's first child is cast to its menu list so a divider decoration can be
        // drawn between drawer items.
        NavigationMenuView menuView =
                (NavigationMenuView) navigationView.getChildAt(0);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this,
                        LinearLayoutManager.VERTICAL);
        menuView.addItemDecoration(dividerItemDecoration);
        // Setting the drawable after adding the decoration still takes effect, because decorations
        // are drawn at draw time.
        dividerItemDecoration.setDrawable(getResources()
                .getDrawable(R.drawable.nave_decorator));
        // A null tint list keeps each drawer icon in its own colours instead of one tint.
        navigationView.setItemIconTintList(null);
        fontss = new FontUniversal(this);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        // Ties the drawer to the toolbar's navigation button; the two strings are the
        // accessibility descriptions for opening and closing.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this,
                drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawer.addDrawerListener(drawerToggle);
        drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        // Makes the toolbar icon match the drawer's current open or closed state.
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // Tab positions 0 to 3 (Home, Study, Forum, More) are passed straight to setCurrentItem,
        // so this order must match the adapter's page order.
        tabLayout.addTab(tabLayout.newTab().setText("Home").setIcon(R.drawable.ic_home_icon));
        tabLayout.addTab(tabLayout.newTab().setText("Study").setIcon(R.drawable.ic_study_icon));
        tabLayout.addTab(tabLayout.newTab().setText("Forum").setIcon(R.drawable.ic_forum_icon));
        tabLayout.addTab(tabLayout.newTab().setText("More").setIcon(R.drawable.ic_more_icon));

        tabLayout.setSmoothScrollingEnabled(true);

        viewPager.setAdapter(customPagerMainPage);
        changeTabsFont();
        // Swiping the pager selects the matching tab, and selecting a tab moves the pager, so the
        // two stay in step both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Resets the login flag and blanks the stored email, name and id in TinyDB; it does not
        // leave this screen.
        signout.setOnClickListener(view -> {
            TinyDB.getInstance(this).putBoolean(Constants.loging,false);
            TinyDB.getInstance(this).putString(Constants.userEmail,"");
            TinyDB.getInstance(this).putString(Constants.nameOfUser,"");
            TinyDB.getInstance(this).putString(Constants.idUser,"");
        });
    }
    /**
     * Walks the TabLayout's internal views: the first child holds one view per tab, and each tab
     * view holds an icon and a TextView. Each TextView gets Raleway Regular at 12 sp. Tabs added
     * after this runs would keep the default font.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(fontss.Raleway_Regular);
                    ((TextView) tabViewChild).setTextSize(12);
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the activity when the drawer is
        // already closed.
        DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();

        }
    }
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.edit_profile) {
            startActivity(new Intent(this, SelectionActivity.class));
        }

        else if (id == R.id.shareapp) {
            // Sends a plain-text subject and message carrying the store link, through a chooser
            // titled "Share using".
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "BA");
            String shareMessage = "Visit this app on play store" + " " + " https://play.google.com/store/apps/details?id=com.evreren.ba";
            shareIntent.putExtra(Intent.EXTRA_TEXT,shareMessage);
            startActivity(Intent.createChooser(shareIntent, "Share using"));

        }
        else if (id == R.id.rateapp) {
            // Opens the store listing URL with whatever app handles ACTION_VIEW for it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evreren.ba"));
            startActivity(intent);

        }
        else if (id == R.id.feedback) {
            FeedBackActivity.startfeedbackActivity(this);
        }

        // The drawer is closed for any id, including ones that match no branch above. Returning
        // true tells NavigationView to show the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Static launcher.
     */
    public static void startNavActivity(Context context) {
        context.startActivity(new Intent(context,NaveMainActivity.class));
    }
}
