/*
 * Shows the subjects for the stored class, board and medium in a two-column grid, reading them
 * from the local database first and fetching them from the API only when none are stored. A
 * fetched list is written to the subject table by AysncAddDataToDb on a background thread and then
 * handed to SubjectListAdapter. The adapter calls back into this fragment: readyToDownload
 * remembers the tapped item and opens CustomDialogClass, whose completion arrives in
 * dataIsDownloaded and marks that item as downloaded. onItemClick opens a downloaded subject in a
 * bottom sheet and any other subject in a new screen. onDestroy cancels a pending API call.
 */
package com.evreren.ba.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evreren.ba.R;
import com.evreren.ba.customAdaptor.SubjectListAdapter;
import com.evreren.ba.dataStructures.SubjectListDM;
import com.evreren.ba.dataStructures.SubjectsDM;
import com.evreren.ba.fragments.past_papers_new_format.PastPapersListFragment;
import com.evreren.ba.javaClasses.DatabaseHandler;
import com.evreren.ba.newActivities.PrefSettingAcitivity;
import com.evreren.ba.retrofit.ApiClient;
import com.evreren.ba.retrofit.ApiInterface;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.CustomDialogClass;
import com.evreren.ba.utils.TinyDB;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectListFrag extends Fragment
        implements SubjectListAdapter.DownloadSubjectData,
        DatabaseHandler.DownloadPastPaperStatus,
        CustomDialogClass.OnDownloadComplete {
    private static final String TAG = "SubjectListFrag";

    DatabaseHandler databaseHandler;
    private RecyclerView recyView_subjects;
    private RecyclerView.LayoutManager layoutManager;
    private SubjectListAdapter subjectListAdapter;
    private List<SubjectListDM> subjectsDMList = new ArrayList<>();
    private ApiInterface apiInterface;
    private Call<SubjectsDM> subjectsDMCall;
    private LinearLayout linearLay_container;
    /**
     * Static, so one dialog reference is shared by every instance of this fragment; getSubjectList
     * replaces it, and the error paths and AysncAddDataToDb.onPostExecute dismiss whichever dialog
     * it holds at that moment.
     */
    private static ProgressDialog progressDialog;
    private Intent intentgetBoardId;
    private int boardId;
    private SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public static final int PERMISSIONS_REQUEST_CODE = 1;

    //Clicked item data store
    private int globalPosition;
    /**
     * The item behind globalPosition; its downloaded flag is set and written to the database again
     * once its download reports OK.
     */
    private SubjectListDM globalSubjectItem;

    /**
     * Copy of the fetched subjects that AysncAddDataToDb writes to the database and afterwards
     * loads into the adapter.
     */
    private List<SubjectListDM> dbSubjectList;

    private String prefBoardID;
    private String prefMediumId;
    RelativeLayout relative;
    /**
     * After onActivityCreated this holds only "172" or "173", and together with prefBoardID and
     * prefMediumId it keys every subject-table read and write in this class.
     */
    private String classid;

    private TextView tv_settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.subjectlist_frag, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initViews must run first: it finds the views used below and loads prefMediumId, which
        // the checks further down read.
        initViews();

        tv_settings.setVisibility(View.VISIBLE);

        databaseHandler = DatabaseHandler.getInstance(getActivity(), this);

        classid=String.valueOf(TinyDB.getInstance(getActivity()).getInt("Classkey"));

        // This value replaces the board id that initViews read, so the subject queries use the int
        // stored under University_key.
        prefBoardID=String.valueOf(TinyDB.getInstance(getActivity()).getInt("University_key"));

        Log.e("allids",classid+"uni_id"+prefBoardID);
        // Maps the stored class number to the id used for the database and the API: 25 becomes
        // "172", 30 becomes "173", and any other value becomes "172".
        if (classid.equals("25")){
            classid="172";
        }
        else if (classid.equals("30"))
        {
            classid="173";
        }
        else
            classid="172";

        if (prefBoardID.equals("") || prefBoardID == null) {
            prefBoardID = "2";
        }

        // An empty medium id falls back to "2".
        if (prefMediumId.equals("") || prefMediumId == null || prefMediumId.equals(0)) {
            prefMediumId = "2";
        }

        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        subjectListAdapter = new SubjectListAdapter(getActivity(), this);

        layoutManager = new GridLayoutManager(requireContext(), 2);// 2 is the number of columns

        recyView_subjects.setAdapter(subjectListAdapter);

        recyView_subjects.setLayoutManager(layoutManager);

        subjectListAdapter.notifyDataSetChanged();

        List<SubjectListDM> savedSubjects = new ArrayList<>();

        // The stored subjects are queried only when all three ids are set and the medium id is
        // non-empty; otherwise savedSubjects stays empty and the code below takes the fetch path.
        if (classid != null
                && prefBoardID != null
                && prefMediumId != null
                && !prefMediumId.isEmpty()) {

            savedSubjects = databaseHandler.readDataFromSubjectTableOnBoardIdClassId(classid, prefBoardID, prefMediumId);

        }

        Log.d(TAG, "onCreate: " + savedSubjects);

        // With no stored subjects for this class, board and medium, the list must come from the
        // API; stored subjects are shown straight away and the settings link is hidden.
        if (savedSubjects.size() == 0) {
            // A missing board or medium id opens the preference screen instead of a fetch.
            if (prefBoardID == null
                    || prefMediumId == null) {
                Intent intent = new Intent(getActivity(), PrefSettingAcitivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                //get subjects from api
                if (classid != null
                        && prefBoardID != null
                        && prefMediumId != null
                        && !prefMediumId.isEmpty()) {
                    getSubjectList(classid, prefBoardID, prefMediumId);

                }
            }
        } else {
            tv_settings.setVisibility(View.GONE);
            subjectListAdapter.LoadNewData(savedSubjects);
            subjectListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks the views up through the host activity rather than the fragment's own view, so the ids
     * must resolve in the activity's hierarchy; it also loads prefMediumId from TinyDB under
     * "PREF_MEDIUM".
     */
    private void initViews() {

        recyView_subjects = getActivity().findViewById(R.id.recyView_subjects);
        linearLay_container = getActivity().findViewById(R.id.linearLay_container);

        sharedPreferences = getActivity().getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE);

        prefBoardID = TinyDB.getInstance(getActivity()).getString(Constants.boardId);

        prefMediumId = TinyDB.getInstance(getActivity()).getString("PREF_MEDIUM");

        tv_settings = getActivity().findViewById(R.id.tv_settings);
    }

    /**
     * Shows a non-cancelable progress dialog. On success it stays open until AysncAddDataToDb
     * finishes writing and dismisses it. On an error response or a failure (other than the cancel
     * in onDestroy) it is dismissed here and the settings link is shown again.
     */
    private void getSubjectList(String classId, String boardId, String mediumId) {

        tv_settings.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Fetching Subjects");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Kept in a field so onDestroy can cancel the request if the fragment is destroyed before
        // it answers.
        subjectsDMCall = apiInterface.getSubjectByClassIdBoardId(classId, boardId, mediumId);

        subjectsDMCall.enqueue(new Callback<SubjectsDM>() {
            @Override
            public void onResponse(Call<SubjectsDM> call, Response<SubjectsDM> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.message());
                    SubjectsDM subjectsDM = response.body();
                    Log.d(TAG, "onResponse: " + subjectsDM.getSubjects().size());
                    // addDataSubjectsToDb copies this list before the background write, so later
                    // changes to subjectsDMList do not reach the list being written.
                    subjectsDMList = subjectsDM.getSubjects();
                    addDataSubjectsToDb(subjectsDMList);
                } else {
                    progressDialog.dismiss();
                    tv_settings.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<SubjectsDM> call, Throwable t) {
                // a request cancelled in onDestroy is no network problem, and the screen is gone
                if (call.isCanceled()) return;
                Toast.makeText(getActivity(), "Network Problem", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                tv_settings.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * The background task takes no arguments and reads dbSubjectList, so the list must be assigned
     * before execute is called.
     */
    private void addDataSubjectsToDb(List<SubjectListDM> subjectsDMList) {
        dbSubjectList = new ArrayList<>();
        dbSubjectList.addAll(subjectsDMList);

        new AysncAddDataToDb().execute();
    }

    @Override
    public void paperStatus(int position, String status, int totalPapers) {

    }

    /**
     * Writes every subject in dbSubjectList to the subject table off the main thread, keyed by the
     * current classid, prefBoardID and prefMediumId, then in onPostExecute on the main thread
     * loads the same list into the adapter and dismisses the progress dialog. doInBackground
     * returns "ok" once the loop completes, so that is the branch onPostExecute takes after a full
     * write.
     */
    public class AysncAddDataToDb extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {

            for (int i = 0; i < dbSubjectList.size(); i++) {

                SubjectListDM subjectsDM1 = new SubjectListDM();
                subjectsDM1 = dbSubjectList.get(i);

                databaseHandler.addDataToSubjectTable(subjectsDM1, classid, prefBoardID, prefMediumId);
            }

            return "ok";
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            if (status.equalsIgnoreCase("ok")) {
                subjectListAdapter.LoadNewData(dbSubjectList);
                subjectListAdapter.notifyDataSetChanged();
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
            }

        }
    }


    /**
     * Called when CustomDialogClass reports the end of a download. On "OK" in any letter case, the
     * adapter row at globalPosition and globalSubjectItem are both flagged, the flag is persisted
     * through updateSubjectTable and linearLay_container is hidden; any other status is only
     * logged. Both globals come from the last readyToDownload call.
     */
    @Override
    public void dataIsDownloaded(String status) {
        if (status.equalsIgnoreCase("OK")) {
            subjectListAdapter.getDataObject(globalPosition).setBoolDownloadImage(true);
            subjectListAdapter.notifyDataSetChanged();
            globalSubjectItem.setBoolDownloadImage(true);
            databaseHandler.updateSubjectTable(globalSubjectItem, classid, prefBoardID, prefMediumId);
            linearLay_container.setVisibility(View.GONE);
            Log.d("datadownload", "status is ok ");
        } else {
            Log.d("datadownload", "status is not downloaded ");
        }
    }

    @Override
    public void readyToDownload(int position, SubjectListDM subjectListDM) {

        // Remembered so dataIsDownloaded, which receives only a status string, knows which row and
        // item to mark.
        globalPosition = position;
        globalSubjectItem = subjectListDM;

        // Writes the item's current state to the subject table before the dialog starts the
        // download.
        databaseHandler.updateSubjectTable(subjectListDM, classid, prefBoardID, prefMediumId);

        CustomDialogClass cdd = new CustomDialogClass(getActivity(), subjectListDM, this);
        cdd.show();
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be closed with back or an outside tap.
        cdd.setCancelable(false);


    }

    @Override
    public void onItemClick(View view, SubjectListDM subjectListDM, int position) {

        // The intent and the bundle are built up front: the bundle carries the adapter's item
        // under "SUBJECT_DATA_OBJECT" and is nested in the intent as extra "obj". The intent is
        // used only when the subject is not downloaded, while the bottom sheet gets the same
        // bundle as its arguments.
        Intent intent = new Intent(requireContext(), PastPapersListFragment.class);
        Bundle args = new Bundle();
        args.putSerializable("SUBJECT_DATA_OBJECT", subjectListAdapter.getDataObject(position));
        intent.putExtra("obj", args);
        subjectListAdapter.getDataObject(position).getID();

        subjectListAdapter.getDataObject(position).getName();
        // a downloaded subject opens its year sheet, which reads the stored papers when offline
        if (subjectListAdapter.getDataObject(position).isBoolDownloadImage()) {
            CustomPastPaperBottomSheetFrag sheet = new CustomPastPaperBottomSheetFrag();
            sheet.setArguments(args);
            sheet.show(getFragmentManager(), "customPastPaperBottomSheetFrag");
            return;
        }
        startActivity(intent);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling makes Retrofit call onFailure with a cancelled call, which getSubjectList's
        // callback returns from before showing a toast or touching the dialog.
        if (subjectsDMCall != null) {
            subjectsDMCall.cancel();
        }
    }

}
