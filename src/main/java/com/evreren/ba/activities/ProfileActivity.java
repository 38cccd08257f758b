package com.evreren.ba.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evreren.ba.R;

/** Hosts UpdateProfileFragment (started from the main page drawer's settings item). */
public class ProfileActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
    }
}
