/*
 * Follows the forgot-password link from the login screen to RecoverPasswordFragment, submits an
 * e-mail and checks the toast, that exactly one notifications row was stored for that address, and
 * that the button shows "Recover Password" again afterwards.
 */
package com.evreren.ba.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.evreren.ba.AccountActivity;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.ui.recoverPassword.RecoverPasswordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A4: recover a password from the login screen's link. */
@RunWith(RobolectricTestRunner.class)
public class RecoverPasswordTest extends AccountScreens {

    @Test
    public void recoveryShowsTheServersNote() {
        AccountActivity activity = openAccount();
        click(screen(activity).requireView(), R.id.forgot_password);
        // The click settled the looper, so navigation has already made the recovery fragment the
        // primary one.
        assertTrue(screen(activity) instanceof RecoverPasswordFragment);
        View root = screen(activity).requireView();
        type(root, R.id.email, "sara@mail.example");
        click(root, R.id.btn_recover_password);

        assertEquals("Your password has been sent to sara@mail.example", toast());
        assertEquals(1, TestSupport.store().where("notifications", "Email", "sara@mail.example").size());
        // Another settle before reading the label, so any change of the button posted after the
        // toast has run.
        settle();
        assertEquals("Recover Password", ((Button) root.findViewById(R.id.btn_recover_password)).getText().toString());
    }
}
