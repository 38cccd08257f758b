/*
 * Tests the social and mail-account sign-in buttons of the login screen. Each test sets a system
 * property holding "Name <address>" for the account the sign-in screen gives back; signIn clicks a
 * button, runs the started screen through returnFromStartedScreen so its result reaches
 * AccountActivity, waits for PrefSettingAcitivity and returns the saved profile. Assertions read
 * the users row by address for name, sourceId, member id and picture, and the failure test checks
 * that both buttons get their labels back.
 */
package com.evreren.ba.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.evreren.ba.AccountActivity;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.model.Profile;
import com.evreren.ba.api.PrefRepository;
import com.evreren.ba.newActivities.PrefSettingAcitivity;
import com.evreren.ba.stub.Store;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.AccountSignInActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A5 and A6: sign in with a social or a mail account; the server registers it (CheckuserName). */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest extends AccountScreens {

    /**
     * System properties belong to the whole JVM, so both are cleared after every test to keep one
     * test's account from reaching the next.
     */
    @After
    public void signOut() {
        System.clearProperty(FacebookActivity.ACCOUNT_SETTING);
        System.clearProperty(AccountSignInActivity.ACCOUNT_SETTING);
    }

    private Profile signIn(int button) throws Exception {
        AccountActivity activity = openAccount();
        click(screen(activity).requireView(), button);
        // Must follow the click: it takes the start-for-result that the click recorded and runs
        // that screen to produce the result.
        returnFromStartedScreen(activity);
        assertEquals(PrefSettingAcitivity.class.getName(), nextScreen(activity));
        return new PrefRepository(RuntimeEnvironment.getApplication()).getUser().getProfile();
    }

    @Test
    public void socialSignInRegistersTheAccount() throws Exception {
        System.setProperty(FacebookActivity.ACCOUNT_SETTING, "Omar Farooq <omar@mail.example>");
        Profile profile = signIn(R.id.fb_login);

        // Read back by address, since the member id is assigned when the row is created.
        JsonObject row = TestSupport.store().first("users", "Email", "omar@mail.example");
        assertEquals("Omar Farooq", Store.str(row, "FullName"));
        assertEquals("2", Store.str(row, "sourceId"));
        assertEquals(Store.num(row, "MemberID"), profile.getMemberID());
        assertEquals("Omar Farooq", profile.getFullName());
    }

    @Test
    public void aNewMailAccountWithoutPhotoGetsTheDefaultPicture() throws Exception {
        System.setProperty(AccountSignInActivity.ACCOUNT_SETTING, "Bilal Ahmed <bilal@mail.example>");
        signIn(R.id.btn_gmail_login);

        assertEquals("https://cdn.example/profilepic/default.png",
                Store.str(TestSupport.store().first("users", "Email", "bilal@mail.example"), "ProfileImage"));
    }

    @Test
    public void aSignInThatFailsOrIsCancelledGivesTheButtonsBack() throws Exception {
        System.setProperty(FacebookActivity.ACCOUNT_SETTING, "Omar Farooq <omar@mail.example>");
        TestSupport.stopServer(); // the social sign-in's CheckuserName fails; the mail sign-in is cancelled
        AccountActivity activity = openAccount();
        // Both buttons are tried on the same activity, each click followed by its returned result
        // before the next click, so each label must come back on its own.
        for (int button : new int[] {R.id.fb_login, R.id.btn_gmail_login}) {
            click(screen(activity).requireView(), button);
            returnFromStartedScreen(activity);
        }
        View root = screen(activity).requireView();
        // Waits on the social button, whose label returns only after its failed request; the mail
        // button, cancelled, is checked straight after.
        TestSupport.waitFor(() -> "Social sign-in".equals(((TextView) root.findViewById(R.id.fb_login)).getText().toString()));
        assertEquals("Mail account sign-in", ((TextView) root.findViewById(R.id.btn_gmail_login)).getText().toString());
    }

    @Test
    public void mailAccountSignInFindsTheExistingMember() throws Exception {
        System.setProperty(AccountSignInActivity.ACCOUNT_SETTING, "Sara Khan <sara@mail.example>");
        Profile profile = signIn(R.id.btn_gmail_login);

        // Sara is already member 2, so the sign-in must match her address to that member rather
        // than register a new one.
        assertEquals(2, profile.getMemberID());
        assertEquals("sara@mail.example", profile.getEmail());
        // The existing row's sourceId is "1" after this sign-in.
        assertEquals("1", Store.str(TestSupport.store().first("users", "MemberID", 2), "sourceId"));
    }
}
