package com.evreren.ba.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The board list the result and date-sheet screens close when the user goes Up from them.
 */
public class Activity_BoardList extends AppCompatActivity {
    static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    // closes the open board list, if there is one
    public static void closeAct() {
        if (activity != null) {
            activity.finish();
        }
    }
}
