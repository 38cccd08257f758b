/*
 * Shows the feedback layout, whose back button simply closes the screen; other screens open it
 * through the static launcher below.
 */
package com.evreren.ba.newActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.evreren.ba.R;

public class FeedBackActivity extends AppCompatActivity {
    ImageView img_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        img_back=findViewById(R.id.btn_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The main screen that opened this one is still below it on the back stack.
                finish();
            }
        });
    }
    /**
     * Called from the navigation drawer's feedback item with the main activity as context, so the
     * feedback screen opens above it.
     */
    public static void startfeedbackActivity(Context context) {
        context.startActivity(new Intent(context,FeedBackActivity.class));
    }
}
