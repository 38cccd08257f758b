/*
 * Tests SignUpFragment, reached through the txt_sign_up link on the login screen. fillSignUp
 * navigates there, fills every field with one member's data, chooses city position 3, types the
 * given password and confirmation, clicks signUp and returns the root for error checks. The
 * success test checks the new users row and that the locally saved member id matches it. The other
 * two check that an empty form and mismatched passwords start no screen and, for the mismatch,
 * store no row.
 */
package com.evreren.ba.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.evreren.ba.AccountActivity;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.api.PrefRepository;
import com.evreren.ba.newActivities.PrefSettingAcitivity;
import com.evreren.ba.stub.Store;
import com.evreren.ba.ui.signup.SignUpFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A3: sign up from the login screen's link. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AccountScreens {

    private View fillSignUp(AccountActivity activity, String password, String confirm) {
        click(screen(activity).requireView(), R.id.txt_sign_up);
        // Fails early if the link did not navigate; the login screen has fields with the same
        // email and password ids, so typing would otherwise land there.
        assertTrue(screen(activity) instanceof SignUpFragment);
        View root = screen(activity).requireView();
        type(root, R.id.full_name, "Hina Malik");
        type(root, R.id.email, "hina@mail.example");
        // Typed without a country code; the stored row must still hold the full international
        // number.
        type(root, R.id.phone, "3331234567");
        ((Spinner) root.findViewById(R.id.sp_city)).setSelection(3);
        type(root, R.id.password, password);
        type(root, R.id.confirm_password, confirm);
        click(root, R.id.signUp);
        return root;
    }

    @Test
    public void signUpCreatesTheAccountAndSavesTheUser() {
        AccountActivity activity = openAccount();
        fillSignUp(activity, "pass1234", "pass1234");

        assertEquals(PrefSettingAcitivity.class.getName(), nextScreen(activity));
        JsonObject row = TestSupport.store().first("users", "Email", "hina@mail.example");
        assertEquals("Hina Malik", Store.str(row, "FullName"));
        // "3331234567" is stored as "+923331234567": "+92" is put in front of the number typed.
        assertEquals("+923331234567", Store.str(row, "PhoneNumber"));
        assertEquals(3, Store.num(row, "CityId"));
        // The MemberID comes from the stored row, so the profile saved on the device must be the
        // one this sign-up created.
        assertEquals(Store.num(row, "MemberID"),
                new PrefRepository(RuntimeEnvironment.getApplication()).getUser().getProfile().getMemberID());
    }

    @Test
    public void anEmptyFormIsRefusedAndTheButtonGivenBack() {
        AccountActivity activity = openAccount();
        click(screen(activity).requireView(), R.id.txt_sign_up);
        View root = screen(activity).requireView();
        click(root, R.id.signUp);

        // The button shows "SIGN UP" again after the refusal, so the user can try once more.
        assertEquals("SIGN UP", ((TextView) root.findViewById(R.id.signUp)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void passwordsThatDoNotMatchAreRefused() {
        AccountActivity activity = openAccount();
        View root = fillSignUp(activity, "pass1234", "pass4321");

        assertEquals("Passwords must match", error(root, R.id.confirm_password).toString());
        // first gives null when no users row has the address, so nothing was registered.
        assertNull(TestSupport.store().first("users", "Email", "hina@mail.example"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
