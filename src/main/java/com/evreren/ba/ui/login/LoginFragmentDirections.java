/*
 * Static factories that wrap the generated navigation action ids in argument-free NavDirections,
 * used to move from the login screen to sign-up or to password recovery.
 */
package com.evreren.ba.ui.login;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evreren.ba.R;

public class LoginFragmentDirections {
    private LoginFragmentDirections() {
    }

    public static NavDirections actionLoginFragmentToSignUpFragment() {
        return new ActionOnlyNavDirections(R.id.action_loginFragment_to_signUpFragment);
    }

    public static NavDirections actionLoginFragmentToRecoverPasswordFragment() {
        return new ActionOnlyNavDirections(R.id.action_loginFragment_to_recoverPasswordFragment);
    }
}
