package com.evreren.ba.utils;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a comment's attached file into the public Downloads folder and reports the outcome
 * as a message to the listener.
 */
public class DownloadFile extends AsyncTask<String, Void, String> {

    public interface TaskListener {
        void onResponse(String message);
    }

    private TaskListener taskListener;

    public void setTaskListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            String name = Uri.parse(urls[0]).getLastPathSegment();
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            dir.mkdirs();
            File target = new File(dir, name == null ? "download" : name);
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Download failed: " + connection.getResponseCode();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return "Downloaded to " + target.getAbsolutePath();
        } catch (Exception e) {
            return "Download failed: " + e.getMessage();
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String message) {
        if (taskListener != null) {
            taskListener.onResponse(message);
        }
    }
}
