/*
 * Collects a name, phone number and question and hands them to an e-mail app as a prepared
 * message. Pressing send builds an ACTION_SENDTO intent with a mailto URI that holds no address, a
 * fixed subject and a body made of the three fields.
 */
package com.evreren.ba.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evreren.ba.R;

/**
 * Request for guidance: the user's name, phone and question, sent through the user's e-mail app.
 */
public class Activity_InquireForm extends AppCompatActivity {
    /**
     * The fields are read only when send is pressed, and they are not checked, so empty fields are
     * sent as empty values.
     */
    EditText name, phone, query;
    Button sendBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquireform);

        Toolbar toolbar = findViewById(R.id.activity_InquireFormToolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Request Guidance");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        name = findViewById(R.id.inquireName);
        phone = findViewById(R.id.inquirePhone);
        query = findViewById(R.id.inquireQuery);
        sendBt = findViewById(R.id.inquireSendBt);
        sendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mailto scheme limits the choice to apps that handle e-mail.
                Intent iEmail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                iEmail.putExtra(Intent.EXTRA_SUBJECT, "Guidance Required (Via App) ");
                // Body example: the line Name: A, the line Phone: 123, a blank line, then the
                // question text.
                iEmail.putExtra(Intent.EXTRA_TEXT, "Name: " + name.getText() + "\nPhone: " + phone.getText() + "\n\n" + query.getText());
                try {
                    startActivity(iEmail);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Something Wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item closes the form.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
