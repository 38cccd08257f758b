package com.evreren.ba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evreren.ba.activities.MainActivity;
import com.evreren.ba.activities.MainPage_Activity;
import com.evreren.ba.newActivities.PrefSettingAcitivity;
import com.evreren.ba.utils.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A1: the splash screen routes on the stored user and the two TinyDB keys. */
@RunWith(RobolectricTestRunner.class)
public class StartRouteTest extends AppTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Waits up to 100 rounds of 50 ms for the splash to start a screen, then checks that the
     * splash also finished and returns the started class name.
     */
    private String routeFromSplash() throws InterruptedException {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(true, splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void noStoredUserGoesToAccount() throws Exception {
        assertEquals(AccountActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void userWithUniversityAndPartGoesToMainPage() throws Exception {
        TestSupport.signIn(2);
        // TinyDB.getInstance on the same application returns the same instance, so the splash
        // built next sees these values.
        TinyDB.getInstance(app).putInt("University_key", 11);
        TinyDB.getInstance(app).putInt("Classkey", 25);
        assertEquals(MainPage_Activity.class.getName(), routeFromSplash());
    }

    @Test
    public void userWithoutPartGoesToSettings() throws Exception {
        TestSupport.signIn(2);
        TinyDB.getInstance(app).putInt("University_key", 11);
        // Classkey is never stored here, so it reads as 0.
        assertEquals(PrefSettingAcitivity.class.getName(), routeFromSplash());
    }
}
