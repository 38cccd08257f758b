/*
 * Runs the main screen after login: a three-tab pager, a navigation drawer, an options menu and a
 * double-press back exit. The tab bar and the pager are wired in both directions, so a swipe moves
 * the tab indicator and a tap changes the page. Drawer and menu items start other activities.
 * Logout clears the stored user, then drops the Facebook and Google sessions before returning to
 * the account screen. onCreate also fills the shared static board-results list once, and it keeps
 * a static reference to the latest instance in fa.
 */
package com.evreren.ba.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.multidex.MultiDex;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evreren.ba.AccountActivity;
import com.evreren.ba.AnalyticsApp;
import com.evreren.ba.R;
import com.evreren.ba.api.PrefRepository;
import com.evreren.ba.customPagers.CustomPagerMainPage;
import com.evreren.ba.dataStructures.ResultsDS;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.databinding.NavdrawerHeaderBinding;
import com.evreren.ba.model.User;
import com.evreren.ba.newActivities.PrefSettingAcitivity;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;

public class MainPage_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    CustomPagerMainPage customPagerMainPage;
    ViewPager myViewPage;
    TabLayout tabLayout;
    SharedPreferences preferences;
    /**
     * Assigned in every onCreate, so it points at the most recently created instance.
     */
    public static Activity fa;
    ActionBar actionBar;
    Toolbar toolbar;
    DrawerLayout drawer;
    LinearLayout profileLayout,signoutLayout;
    public static LinearLayout addLL;
    NavigationView navView;
    ImageView navDrawerPic;
    PrefRepository prefRepository;
    LinearLayout progressbar;
    User user;
    AsyncTask<Void, Void, Void> mRegisterTask;
    GoogleApiClient mGoogleApiClient;
    GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installing MultiDex here, before onCreate, makes classes in secondary dex files loadable
        // for the rest of the activity's life.
        MultiDex.install(this);
    }

    /**
     * Starts a plain intent with no flags, so any existing instance is not reused.
     */
    public static void startMainPageActivity(Context c) {
        c.startActivity(new Intent(c,MainPage_Activity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpage);

        prefRepository = new PrefRepository(getApplication());
        user = prefRepository.getUser();
        // The list is static, so the empty check keeps a recreated activity from adding the board
        // entries a second time.
        if(StaticData.resultsBoardsList.isEmpty()){setBoardsResults();}

        TinyDB.getInstance(this).putBoolean(Constants.loging, true);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        fa = this;
        // The cast requires the application object to be an AnalyticsApp. A screen-view event is
        // sent on each creation, including after rotation.
        Tracker t = ((AnalyticsApp) getApplication()).getDefaultTracker();
        t.setScreenName("MainPage");
        t.send(new HitBuilders.EventBuilder().setCategory("MainPage").setAction("Viewed").build());
        myViewPage = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
         preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // navView is assigned only inside setNavigationDrawer. The header lookup below therefore
        // depends on this branch having run with a non-null action bar.
        if (actionBar != null) {
            actionBar.setTitle("BA");
            actionBar.setHomeButtonEnabled(true);
            setNavigationDrawer();
        }


        View headerView = navView.getHeaderView(0);
        // The drawer header is data-bound to a freshly read user rather than the user field.
        NavdrawerHeaderBinding binding=NavdrawerHeaderBinding.bind(headerView);
        binding.setUser(prefRepository.getUser());

        tabLayout.addTab(tabLayout.newTab().setText("INFO"));
        tabLayout.addTab(tabLayout.newTab().setText("STUDY"));
        tabLayout.addTab(tabLayout.newTab().setText("PAST PAPERS"));
        // The colour string is ARGB: alpha FF, followed by red, green and blue.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FFDFFF40"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        customPagerMainPage = new CustomPagerMainPage(getSupportFragmentManager());
        myViewPage.setAdapter(customPagerMainPage);
        // Setting the limit to the page count keeps every page's fragment alive, so switching tabs
        // does not recreate them.
        myViewPage.setOffscreenPageLimit(customPagerMainPage.getCount());
        // This links the pager to the tabs. The listener below links the tabs to the pager, and
        // together they keep both in step.
        myViewPage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                myViewPage.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The client is only built, not connected, here. logoutGmailAccount acts only when it
        // reports a connection.
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .build();

    }
    /**
     * Option 1 selects page 1, and options 2, 3 and 4 all request page 5. Any other value changes
     * nothing.
     */
    public void goToTab(int option){
        if(option==1){
            myViewPage.setCurrentItem(1);
        }else if(option ==2) {
            myViewPage.setCurrentItem(5);
        }else if(option==3){
            myViewPage.setCurrentItem(5);
        }else if(option==4){
            myViewPage.setCurrentItem(5);
        }

    }

    /**
     * Must run after setSupportActionBar so the toggle can attach its hamburger icon to the
     * toolbar. syncState makes the icon match the drawer's current open or closed state.
     */
    private void setNavigationDrawer() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navView = (NavigationView) findViewById(R.id.nav_view);
        /**For hamburger icon in toolbar*/
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navView.setNavigationItemSelectedListener(this);

    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent;
        // Items with no matching case fall through to closing the drawer. Returning true marks
        // every tapped item as handled.
        switch (item.getItemId()) {


            case R.id.rating: {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evreren.ba&hl=en"));
                startActivity(intent);
                break;
            }
            case R.id.share: {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "ICS");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Visit this app on play store  https://play.google.com/store/apps/details?id=com.evreren.ba&hl=en");
                startActivity(Intent.createChooser(sendIntent, "Share using"));
                break;

            }

            case R.id.exit:
                // The stored user is removed first, so any later MainActivity routing sees no user
                // and opens the account screen.
                prefRepository.deleteUserFromPref();
                logoutFacebook();
                logoutGmailAccount();
                startActivity(new Intent(this,AccountActivity.class));

                finish();
                break;
            case R.id.settings: {
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            }


        }
        // Runs for every item, including exit, where finish() has already been requested.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * 0 means the next back press only warns, and 1 means it exits. A background thread sets it
     * back to 0 after about four seconds.
     */
    int back = 0;

    @Override
    public void onBackPressed() {
        // The first press shows a toast and arms the counter. A second press within the window
        // finishes the activity, and System.exit(0) then ends the whole process.
        if (back == 0) {
            Toast.makeText(this, "Press Back Again to Exit.", Toast.LENGTH_LONG).show();
            back++;
            new Thread() {
                @Override
                public void run() {
                    try {
                        // wait needs its monitor held, hence synchronized on the thread object
                        // itself. Nothing calls notify, so this acts as a timed four-second pause.
                        // An interrupt also ends it, and the counter is still reset.
                        synchronized (this) {
                            wait(4000);

                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    back = 0;
                }
            }.start();
        } else {
            finish();
            System.exit(0);

        }
    }



    private void logoutGmailAccount() {
        // The sign-out runs only while the client is connected. Afterwards the client is
        // disconnected and connected again.
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }
    }

    private void logoutFacebook() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Without a current Facebook token there is no session to end, so nothing is sent.
        if (accessToken == null) {
            return;
        }

        // An async DELETE on the user's permissions revokes the app's grants. LoginManager.logOut
        // runs in the callback whatever the response holds, so the local login is cleared either
        // way.
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest
                .Callback() {
            @Override
            public void onCompleted(GraphResponse graphResponse) {
                LoginManager.getInstance().logOut();
            }
        }).executeAsync();
    }


    /**
     * options menu
     */
    Menu menu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The menu is kept in a field so other code in this class can reach its items later.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        Intent intent;
        //noinspection SimplifiableIfStatement
        if (id == R.id.fav) {
            intent=new Intent(this, PrefSettingAcitivity.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);}


        /**
         * Appends 25 board entries, each with a numeric id, a display name and a results URL. It
         * does not clear the list, so onCreate calls it only when the list is empty.
         */
        public void setBoardsResults(){
            StaticData.resultsBoardsList.add(new ResultsDS(30, "Abbottabad","https://www.ilmkidunya.com/"));
            StaticData.resultsBoardsList.add(new ResultsDS(35, "AJK","http://www.ilmkidunya.com/results/bise-ajk-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(31, "Banu","https://www.ilmkidunya.com/results/bise-bannu-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(16, "Bahawalpur","https://www.ilmkidunya.com/results/bise-bahawalpur-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(33, "Dera Ismail Kahn","https://www.ilmkidunya.com/results/bise-di-khan-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(14, "DG Khan","https://www.ilmkidunya.com/"));
            StaticData.resultsBoardsList.add(new ResultsDS(10, "Fedreal","https://www.ilmkidunya.com/"));
            StaticData.resultsBoardsList.add(new ResultsDS(8, "Faisalabad","http://www.ilmkidunya.com/results/bise-faisalabad-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(6, "Gujranwala","http://www.ilmkidunya.com/results/bise-gujranwala-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(23, "Hyderabad","https://www.ilmkidunya.com/results/bise-hyderabad-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(12, "Karachi","https://www.ilmkidunya.com/results/biek-karachi-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(28, "Kohat","https://www.ilmkidunya.com/results/bise-kohat-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(1, "Lahore","https://www.ilmkidunya.com/results/bise-lahore-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(20, "Larkana","https://www.ilmkidunya.com/results/bise-larkana-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(13, "Multan","https://www.ilmkidunya.com/results/bise-multan-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(29, "Malakand","http://www.ilmkidunya.com/results/bise-malakand-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(52, "Mirpurkhas","https://www.ilmkidunya.com/results/bise-mirpurkhas-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(32, "Mardan","https://www.ilmkidunya.com/results/bise-mardan-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(26, "Peshawar","https://www.ilmkidunya.com/results/bise-peshawar-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(18, "Quetta","https://www.ilmkidunya.com/results/bise-quetta-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(7, "Rawalpindi","https://www.ilmkidunya.com/results/bise-rawalpindi-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(9, "Sargodha","https://www.ilmkidunya.com/results/bise-sargodha-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(45, "Sahiwal","https://www.ilmkidunya.com/results/bise-sahiwal-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(27, "Swat","https://www.ilmkidunya.com/results/bise-swat-fa-fsc-part-1-2-result.aspx"));
            StaticData.resultsBoardsList.add(new ResultsDS(21, "Sukkar","https://www.ilmkidunya.com/results/bise-sukkur-fa-fsc-part-1-2-result.aspx"));
        }

}
