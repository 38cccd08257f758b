package com.evreren.ba.utils;

import android.os.AsyncTask;

import java.io.File;

import ilmkidunya.evreren.com.onlinetestsquizzes.util.DownloadHelper;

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
        File saved = DownloadHelper.save(urls[0], null);
        return saved == null ? "Download failed" : "Downloaded to " + saved.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String message) {
        taskListener.onResponse(message);
    }
}
