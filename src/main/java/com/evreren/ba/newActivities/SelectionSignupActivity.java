/*
 * Shows the activity_selection_signup layout and adds no behaviour of its own.
 */
package com.evreren.ba.newActivities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evreren.ba.R;

public class SelectionSignupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_signup);
    }

}
