/*
 * Drives the login screen of AccountActivity through the helpers of AccountScreens. logIn types an
 * e-mail and a password into the navigation host's current fragment, clicks the login button and
 * returns the root so a caller can read field errors. A good login must start PrefSettingAcitivity
 * and leave the user in PrefRepository and TinyDB. A wrong password must give a toast, start
 * nothing and save no user. A malformed form must be stopped by field errors, with no toast and no
 * screen started.
 */
package com.evreren.ba.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.evreren.ba.AccountActivity;
import com.evreren.ba.R;
import com.evreren.ba.api.PrefRepository;
import com.evreren.ba.newActivities.PrefSettingAcitivity;
import com.evreren.ba.utils.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** A2: log in with e-mail and password on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountScreens {

    private View logIn(AccountActivity activity, String email, String password) {
        // The login fragment is the graph's first screen, so right after openAccount it is the
        // primary navigation fragment whose view is filled here.
        View root = screen(activity).requireView();
        type(root, R.id.email, email);
        type(root, R.id.password, password);
        // click settles the main looper before returning, so what the button did on the looper has
        // run by the time the test asserts.
        click(root, R.id.btn_login);
        return root;
    }

    @Test
    public void logInSavesTheUserAndAsksForUniversityAndPart() {
        AccountActivity activity = openAccount();
        logIn(activity, "ali@mail.example", "secret1");

        assertEquals(PrefSettingAcitivity.class.getName(), nextScreen(activity));
        assertEquals("login successful", ShadowToast.getTextOfLatestToast());
        PrefRepository prefs = new PrefRepository(RuntimeEnvironment.getApplication());
        assertEquals("Ali Raza", prefs.getUser().getProfile().getFullName());
        // TinyDB keeps the id as the string "1", not a number.
        assertEquals("1", TinyDB.getInstance(activity).getString("idUser"));
        assertEquals("ali@mail.example", TinyDB.getInstance(activity).getString("userEmail"));
    }

    @Test
    public void aWrongPasswordKeepsTheLoginScreen() {
        AccountActivity activity = openAccount();
        logIn(activity, "ali@mail.example", "secret2");

        assertEquals("Invalid email or password", toast());
        // A null next start means the activity launched no screen at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(new PrefRepository(RuntimeEnvironment.getApplication()).getUser());
    }

    @Test
    public void aMalformedEmailOrEmptyPasswordIsCaughtBeforeAnyRequest() {
        AccountActivity activity = openAccount();
        View root = logIn(activity, "ali.mail.example", "");

        assertNotNull(error(root, R.id.email));
        assertNotNull(error(root, R.id.password));
        // One more settle, so a toast or start posted late would be recorded before the null
        // checks below.
        settle();
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
