/*
 * Shows a result-card image whose URL arrives as the "Image" intent extra, and offers three
 * actions: close the screen, share the URL as text, or save the image into the public Pictures
 * folder. onCreate shows a blocking progress dialog and loads the image with Picasso, and the
 * dialog is dismissed in either Picasso callback, or at once when no URL was passed. The download
 * button runs the MyTast background task directly below API 23, and otherwise only after going
 * through checkPermissions and, when a request was needed, onRequestPermissionsResult. The task
 * writes the activity fields successful and error from its worker thread, and onPostExecute reads
 * them back to pick the toast.
 */
package com.evreren.ba.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.StaticData;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ResultCardActivity extends AppCompatActivity {

    Toolbar toolbar;
    ActionBar actionBar;
    ImageView result_img;
    Button viewAnswer,share,download;
    /**
     * error stays empty until a download fails; onPostExecute treats the empty string as "no
     * detail to show".
     */
    String result,error="";
    /**
     * Shared by the image load in onCreate and by every MyTast run; onPreExecute replaces it with
     * a fresh dialog, so a finished task dismisses whichever dialog is current.
     */
    ProgressDialog progressDialog;
    ProgressBar imagePb;
    /**
     * Written on the worker thread in doInBackground and read on the main thread in onPostExecute,
     * which runs after doInBackground returns.
     */
    boolean successful;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_fragment);
        toolbar = (Toolbar) findViewById(R.id.action_bar_id);
        setSupportActionBar(toolbar);

        actionBar= getSupportActionBar();
        // Global flag set each time this screen is created; nothing here clears it.
        StaticData.isComeFromResultCard=true;
        if (actionBar != null) {
            actionBar.setTitle(" Online Preparation");
            actionBar.setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        AdView view=(AdView)findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().
                addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        view.loadAd(request);
        toolbar=(Toolbar) findViewById(R.id.action_bar_id);
        result_img=(ImageView)findViewById(R.id.resultcard);
        imagePb=(ProgressBar)findViewById(R.id.imagePb);
        viewAnswer=(Button)findViewById(R.id.viewAnswer);
        share=(Button)findViewById(R.id.share);
        download=(Button)findViewById(R.id.download);
        progressDialog = new ProgressDialog(ResultCardActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        // Not cancelable, so the screen stays blocked until a Picasso callback or the null branch
        // below dismisses it.
        progressDialog.show();
        // Hidden until loading ends; both callbacks make it visible again and hide imagePb.
        result_img.setVisibility(View.GONE);
        result=getIntent().getStringExtra("Image");
        if(result!=null)
        {
            String url = result.replaceAll(" ", "%20");
            Picasso.with(this).load(url).
                    into(result_img, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressDialog.dismiss();
                            result_img.setVisibility(View.VISIBLE);
                            imagePb.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            progressDialog.dismiss();
                            result_img.setVisibility(View.VISIBLE);
                            imagePb.setVisibility(View.GONE);
                            // On a failed load the app logo takes the image's place, so the screen
                            // never stays empty.
                            result_img.setImageResource(R.drawable.ba_app_logo);
                        }
                    });
        }
        else
        {
            result_img.setImageResource(R.drawable.ba_app_logo);
            result_img.setVisibility(View.VISIBLE);
            imagePb.setVisibility(View.GONE);
            progressDialog.dismiss();
        }
        viewAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Online Tests & Quizzes Test Result Card");
                // Shares the extra as received, not the space-escaped form loaded by Picasso.
                share.putExtra(android.content.Intent.EXTRA_TEXT, "Visit this Link  "+result);
               startActivity(Intent.createChooser(share, "Share using"));
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before API 23 dangerous permissions are granted at install time, so the task can
                // start straight away.
                if(Build.VERSION.SDK_INT>=23) {
                    checkPermissions();
                }
                else {
                    new MyTast().execute(result);
                }
            }
        });
    }

    /**
     * Collects every permission not yet granted; if any is missing it asks for all of them with
     * request code 1 and leaves the download to onRequestPermissionsResult, otherwise it starts
     * the task itself.
     */
    private void checkPermissions() {
        // Repeats the caller's version check so the M-only permission calls stay guarded inside
        // the method too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions=new ArrayList<>();
            if(checkSelfPermission(Manifest.permission.INTERNET)!= PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.INTERNET);
            }
            if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() > 0) {
                String[] stringArray = permissions.toArray(new String[permissions.size()]);
                requestPermissions(stringArray,1);
            }
            else
            {
                new MyTast().execute(result);
            }
        }

    }

    /**
     * Only the first result is logged, and requestCode is not checked; the download starts
     * whatever the user answered.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission: ", permissions[0] + "was " + grantResults[0]);
        }

            new MyTast().execute(result);

    }

    /**
     * Every menu item, the toolbar's up arrow included, behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * This task saves the image at urls[0] into Pictures. onPostExecute reports the outcome through
     * the activity fields successful and error.
     */
    class MyTast extends AsyncTask<String,Void,Boolean>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog per run, stored in the shared field so onPostExecute dismisses this
            // one.
            progressDialog= new ProgressDialog(ResultCardActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            String imageURL = urls[0];
            // Reset before each attempt so an earlier success cannot be reported for this one.
            successful=false;
            HttpURLConnection urlConnection = null;
            InputStream inputStream=null;
            FileOutputStream fileOutputStream=null;
            try {
                URL url = new URL(imageURL);
                urlConnection = (HttpURLConnection) url.openConnection();
                inputStream = urlConnection.getInputStream();

                    // Saved under the Pictures folder with the last segment of the URL as file name
                    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
                    Uri uri=Uri.parse(imageURL);
                    // getName keeps only the last name part, e.g. a URL ending in
                    // "/cards/ab%20c.png" gives "ab c.png".
                    String fileName = new File(String.valueOf(uri.getLastPathSegment())).getName();
                    File outputFile = new File(mediaStorageDir, fileName);
                    // The canonical parent of the target must be the Pictures folder itself; a
                    // last segment of ".." gives Pictures/.., whose canonical parent is two levels
                    // above Pictures, so the name is rejected and error becomes "Invalid file
                    // name".
                    if (!mediaStorageDir.getCanonicalFile().equals(outputFile.getCanonicalFile().getParentFile())) {
                        throw new IOException("Invalid file name");
                    }
                    // A file with the same name in Pictures is overwritten.
                    fileOutputStream = new FileOutputStream(outputFile);
                        byte[] bytes = new byte[2048];
                        int length = 0;
                        // Copies in 2048-byte chunks; read returns -1 at end of stream and may
                        // fill less than the whole buffer, hence writing only length bytes.
                        while ((length = inputStream.read(bytes)) != -1) {
                            fileOutputStream.write(bytes, 0, length);
                        }
                    // Reached only after every byte has been written; any exception before this
                    // leaves successful false.
                    successful=true;
            } catch (Exception e) {
                Log.e("Error1", String.valueOf(e));
                // An exception without a message leaves the empty string (the generic message)
                error = e.getMessage() != null ? e.getMessage() : "";
            } finally {
                // Runs on success and failure alike; each close failure is only logged, so the
                // remaining streams are still closed.
                if (urlConnection!=null)
                    urlConnection.disconnect();

                if(inputStream!=null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(fileOutputStream!=null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Same value as the field; onPostExecute reads the field rather than aBoolean.
            return successful;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if(progressDialog!=null) {
                progressDialog.dismiss();
            }
            if(successful)
            {
                Toast.makeText(getApplicationContext(),"Image Successfully Saved in Picture Folder",Toast.LENGTH_LONG).show();
            }
            else
            {
                // For example, a rejected name shows "Image not Saved due to Invalid file name".
                if(!error.equals(""))
                    Toast.makeText(getApplicationContext(),"Image not Saved due to "+error,Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(getApplicationContext(),"Image not Saved",Toast.LENGTH_LONG).show();
            }
        }

    }
}
