/*
 * Downloads one image on a background thread and writes it into the shared Pictures directory
 * while a dialog the user cannot cancel covers the screen. onPreExecute shows the dialog on the UI
 * thread. doInBackground streams the HTTP response into the file and turns any exception into a
 * message string. onPostExecute dismisses the dialog and shows a toast built from that string. The
 * dialog field is set in the first callback and read in the last, so the two run as a pair around
 * the download.
 */
package com.evreren.ba.javaClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the image at the given URL into the Pictures folder, named after the URL's last path
 * segment, and tells the user how it went.
 */
public class DownloadImage extends AsyncTask<String, Void, String> {

    private final Activity activity;
    private ProgressDialog progressDialog;

    public DownloadImage(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** Returns null when the image was saved, else the reason it was not. */
    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The file name is the URL's last path segment, cut again by File.getName. A URL with
            // no path segment makes getLastPathSegment return null, which String.valueOf turns
            // into the name "null". An existing file of that name is overwritten.
            File out = new File(dir, new File(String.valueOf(Uri.parse(urls[0]).getLastPathSegment())).getName());
            // mkdirs runs before the stream opens the file. Its result is not checked, so a
            // directory that cannot be made surfaces as the FileOutputStream exception caught
            // below.
            dir.mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[2048];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            }
            return null;
        } catch (Exception e) {
            // String.valueOf keeps the result non-null even for an exception without a message, so
            // onPostExecute still treats it as a failure and shows "null" as the reason.
            return String.valueOf(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String error) {
        progressDialog.dismiss();
        Toast.makeText(activity, error == null ? "Image Successfully Saved in Picture Folder"
                : "Image not Saved due to " + error, Toast.LENGTH_LONG).show();
    }
}
