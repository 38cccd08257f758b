package com.evreren.ba;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Log in, sign up and password recovery: a NavHostFragment on the account graph (loginFragment
 * first, the other two reached by LoginFragmentDirections' actions).
 */
public class AccountActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
    }
}
