// A stand-in for the social sign-in SDK (com.facebook), not the real SDK: it signs in the account that
// the setting signin.social.account names ("First Last <email>"), and cancels when none is set.
package com.facebook.login.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookActivity;
import com.facebook.login.LoginManager;

/**
 * A click opens the sign-in screen for the fragment given by setFragment; its result comes back to
 * the fragment's onActivityResult.
 */
public class LoginButton extends AppCompatButton {
    private Fragment fragment;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (fragment != null) {
                fragment.startActivityForResult(new Intent(getContext(), FacebookActivity.class),
                        LoginManager.LOGIN_REQUEST_CODE);
            }
        });
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The stand-in's sign-in screen asks for no permissions. */
    public void setReadPermissions(String... permissions) {
    }
}
