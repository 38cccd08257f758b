/*
 * A dialog that downloads a subject's past papers for offline use. On creation it reads the board
 * and class ids from TinyDB and asks the REST service for paper groups, grouped by year. An
 * AsyncTask then walks every year and group, saves the images of the first five years into the
 * public Pictures directory, and inserts one past_paper_info row per group. When the task ends,
 * the dialog closes and a non-cancelable alert reports the number of failed images. Pressing Ok
 * passes "OK" to the OnDownloadComplete callback. DatabaseHandler can also drive the progress
 * views through paperStatus.
 */
package com.evreren.ba.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evreren.ba.R;
import com.evreren.ba.dataStructures.DBPastPaperDM;
import com.evreren.ba.dataStructures.GroupsDM;
import com.evreren.ba.dataStructures.PastPaperGroupsDM;
import com.evreren.ba.dataStructures.SubjectListDM;
import com.evreren.ba.dataStructures.YearsDM;
import com.evreren.ba.javaClasses.DatabaseHandler;
import com.evreren.ba.retrofit.ApiClient;
import com.evreren.ba.retrofit.ApiInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomDialogClass extends Dialog implements DatabaseHandler.DownloadPastPaperStatus {

    private static final String TAG = "CustomDialogClass";

    public TextView tv_progress;
    private TextView tv_detail, tv_subject_name;
    SharedPreferences sharedPreferences;
    public ProgressBar progressBar;

    private SubjectListDM subjectListDMPass;
    public static int count;
    private String prefBoardID, subjectId, languageId, prefClassName;
    String classid;
    /**
     * Filled by prepareListData, which appends, and read by the background task on its worker
     * thread.
     */
    private List<YearsDM> yearsDMS = new ArrayList<>();
    private List<YearsDM> years = new ArrayList<>();
    ApiInterface apiInterface;
    List<DBPastPaperDM> dbPastPaperDMS = new ArrayList<>();
    Button btn_cancelDownload;
    DatabaseHandler databaseHandler;
    /**
     * Written by the worker thread before each publishProgress and read in onProgressUpdate on the
     * main thread, so the label shows whatever year is current when the update runs.
     */
    String yearProgressBar = "";
    /**
     * Counts image copies that threw anywhere in the task; while it stays 0, onPostExecute reports
     * success.
     */
    int failedImages;
    OnDownloadComplete onDownloadComplete;

    public CustomDialogClass(Context context, SubjectListDM subjectListDMPass,
                             OnDownloadComplete onDownloadComplete) {
        super(context);
        this.subjectListDMPass = subjectListDMPass;
        this.onDownloadComplete = onDownloadComplete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fragment);

        initViews();
        // Passes this dialog as the DownloadPastPaperStatus implementation, so paperStatus below
        // can update the progress views.
        databaseHandler = DatabaseHandler.getInstance(getContext(), this);
        sharedPreferences = getContext().getSharedPreferences(Constants.MY_PREF_BOARD, Context.MODE_PRIVATE);
        // The int stored under University_key, turned into a String, serves as the board id in
        // both the request and every inserted row.
        prefBoardID = String.valueOf(TinyDB.getInstance(getContext()).getInt(Constants.University_key));
        languageId = "2";//Preffrenced language
        classid = String.valueOf(TinyDB.getInstance(getContext()).getInt(Constants.Classkey));
        // Maps the stored class key to the class id sent to the API: 30 gives 173, while 25 and
        // every other value give 172.
        if (classid.equals("25")) {
            classid = "172";
        } else if (classid.equals("30")) {
            classid = "173";
        } else {
            classid = "172";
        }
        prefClassName = "BA";
        subjectId = subjectListDMPass.getID();
        tv_subject_name.setText(subjectListDMPass.getName() + " Past Paper");
        tv_detail.setText("Downloading " + prefClassName + " class past paper latest 5 years \n" +
                " on this phone so you can access these papers in offline mode");
        // Runs last because its callback starts the task, which copies classid, prefBoardID and
        // languageId into every row.
        callGetPastPaper(prefBoardID, classid, subjectId, languageId);
    }

    private void initViews() {
        tv_subject_name = (TextView) findViewById(R.id.tv_subject_name);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    private void prepareListData(List<YearsDM> dataList) {
        yearsDMS.addAll(dataList);
        new AddDataToDbAsync().execute();
    }

    /**
     * Runs the download and inserts off the main thread; the Integer result is the index of the
     * last year processed.
     */
    public class AddDataToDbAsync extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected Integer doInBackground(Void... voids) {
            List<DBPastPaperDM> dbPastPaperDMS = new ArrayList<>();
            SQLiteDatabase db = databaseHandler.getWritableDatabase();
            ContentValues values = new ContentValues();
            List<YearsDM> yearsDMList = new ArrayList<>();
            // Only the first five years of the response get image downloads. With 8 years,
            // yearsDMList holds indexes 0 to 4, so years 5 to 7 still get rows but no image path.
            if (yearsDMS.size() > 5) {
                yearsDMList = yearsDMS.subList(0, 5);
                Log.d(TAG, "doInBackground: " + yearsDMList.size());
            } else {
                yearsDMList = yearsDMS;
            }
            // Ends as yearsDMS.size() - 1, or stays 0 when the response holds no years.
            int lastIndex = 0;
            for (int i = 0; i < yearsDMS.size(); i++) {
                // The max is the group count minus one, so the last group index fills the bar;
                // with 4 groups the max is 3 and progress runs from 0 to 3.
                progressBar.setMax(yearsDMS.get(i).getGroups().size() - 1);
                for (int j = 0; j < yearsDMS.get(i).getGroups().size(); j++) {
                    // Set before publishProgress so the progress text can show this year.
                    yearProgressBar = yearsDMS.get(i).getYear();
                    publishProgress(j);
                    GroupsDM groupsDM = yearsDMS.get(i).getGroups().get(j);
                    DBPastPaperDM dbPastPaperDM = new DBPastPaperDM();
                    dbPastPaperDM.setYear(yearsDMS.get(i).getYear());
                    dbPastPaperDM.setSubject_id(subjectListDMPass.getID());
                    dbPastPaperDM.setType_name(groupsDM.getTypeName());
                    dbPastPaperDM.setImage_url(groupsDM.getImageName());
                    // only the latest years get their images stored for offline use
                    if (i < yearsDMList.size()) {

                        // Declared outside the try so the finally block can release whichever of
                        // them were opened.
                        FileOutputStream out = null;
                        String path = null;
                        HttpURLConnection urlConnection = null;
                        InputStream in = null;
                        try {
                            URL url = new URL(groupsDM.getImageName());
                            urlConnection = (HttpURLConnection) url.openConnection();
                            in = urlConnection.getInputStream();
                            // The file name is the URL's last path segment, so ".../papers/a.jpg"
                            // is saved as Pictures/a.jpg; two URLs with the same final segment
                            // write to the same file.
                            out = new FileOutputStream(new File((Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES)).getAbsolutePath() + "/" +
                                    Uri.parse(groupsDM.getImageName()).getLastPathSegment()));
                            // Copies the stream in 2048-byte chunks until read returns -1 at end
                            // of stream.
                            byte[] buffer = new byte[2048];
                            int len = 0;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                            // Assigned only after the copy loop completes, so a row whose copy
                            // threw keeps a null path.
                            path = (Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES)).getAbsolutePath() + "/" +
                                    Uri.parse(groupsDM.getImageName()).getLastPathSegment();
                        } catch (Exception e) {
                            // a failed download leaves the image path empty, and is reported
                            failedImages++;
                        } finally {
                            // Runs whether or not the copy succeeded; close errors are only
                            // printed and do not add to failedImages.
                            if (urlConnection != null) {
                                urlConnection.disconnect();
                            }
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Only rows within the first five years reach this call; later years never
                        // set an image path.
                        dbPastPaperDM.setImage_path(path);
                    }
                    dbPastPaperDM.setPaper_id(groupsDM.getPastPaperId());
                    dbPastPaperDM.setPast_paper_type(groupsDM.getPastPaperType());
                    dbPastPaperDM.setQuestion_type(groupsDM.getQuestionType());
                    dbPastPaperDM.setMedium(languageId);
                    dbPastPaperDM.setClassId(classid);
                    dbPastPaperDM.setBoardId(prefBoardID);
                    dbPastPaperDMS.add(dbPastPaperDM);
                }
                lastIndex = i;
            }
            // One ContentValues is reused for every row, and all eleven keys are put again each
            // time, including a null image_path, so no value carries over from the previous row.
            for (DBPastPaperDM past : dbPastPaperDMS) {
                values.put("year", past.getYear());
                values.put("past_paper_type", past.getPast_paper_type());
                values.put("type_name", past.getType_name());
                values.put("question_type", past.getQuestion_type());
                values.put("paper_id", past.getPaper_id());
                values.put("image_url", past.getImage_url());
                values.put("image_path", past.getImage_path());
                values.put("subject_id", past.getSubject_id());
                values.put("medium", past.getMedium());
                values.put("class_id", past.getClassId());
                values.put("board_id", past.getBoardId());
                db.insert("past_paper_info", null, values);
            }
            db.close();
            // The result is not used by onPostExecute.
            return lastIndex;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground starts.
            tv_progress.setText("Downloading Start..");
        }

        @Override
        protected void onPostExecute(Integer integer) {
            // Closes the progress dialog before the alert appears. Because the alert is not
            // cancelable, only Ok reaches the listener.
            CustomDialogClass.this.dismiss();
            // The title and message both depend on failedImages; for example, 3 failures give
            // "Download incomplete" and "Papers not saved for offline use: 3".
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(failedImages == 0 ? "Successful" : "Download incomplete");
            builder.setMessage(failedImages == 0 ? "Your all papers are downloaded successfully "
                    : "Papers not saved for offline use: " + failedImages);
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CustomDialogClass.this.dismiss();
                    // This is the only place the caller is notified, so after an unsuccessful
                    // response or a network failure the callback never fires.
                    onDownloadComplete.dataIsDownloaded("OK");
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is the group index j within the current year, not a running total; the
            // third group of a year shows "total 2".
            tv_progress.setText("Downloaded Past Paper of Year " + yearProgressBar + " total " + values[0]);
            progressBar.setProgress(values[0]);
        }
    }

    /**
     * Builds the service from ApiClient on each call and enqueues the request asynchronously;
     * Retrofit on Android delivers the callbacks on the main thread.
     */
    private void callGetPastPaper(String prefBoardID, String classid, String subjectId, String languageId) {
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        Call<PastPaperGroupsDM> call = apiInterface.getPastPaperGroups(prefBoardID, classid, subjectId, languageId);
        call.enqueue(new Callback<PastPaperGroupsDM>() {
            @Override
            public void onResponse(Call<PastPaperGroupsDM> call, Response<PastPaperGroupsDM> response) {
                // A successful status passes the body's years to the task, while any other status
                // closes the dialog with a toast.
                if (response.isSuccessful()) {
                    PastPaperGroupsDM pastPaperGroupsDM = response.body();
                    years = pastPaperGroupsDM.getYears();
                    prepareListData(years);
                } else {
                    CustomDialogClass.this.dismiss();
                    Toast.makeText(getContext(), "No content Available ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PastPaperGroupsDM> call, Throwable t) {
                // On a transport failure the dialog stays open and onDownloadComplete is not
                // called.
                Toast.makeText(getContext(), "network problem", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets the bar from the caller's max and j, and closes the dialog when j equals the last year
     * index; with 6 years loaded, j == 5 dismisses it.
     */
    @Override
    public void paperStatus(int max, String typeName, int j) {
        progressBar.setMax(max);
        progressBar.setProgress(j);
        tv_progress.setText("Downloaded " + typeName + " paper");
        if (j == yearsDMS.size() - 1) {
            CustomDialogClass.this.dismiss();
        }
    }

    /**
     * Receives "OK" once the user confirms the alert.
     */
    public interface OnDownloadComplete {

        void dataIsDownloaded(String id);
    }
}
