/*
 * Shows, in a bottom sheet, the past papers of one subject grouped by year, with a horizontal
 * strip of years and a vertical list of paper groups for the chosen year. setupDialog picks the
 * data source. If the subject is not marked downloaded and a network is present, it fetches from
 * the server through Retrofit. Otherwise it rebuilds the groups from local SQLite rows through
 * DatabaseHandler. Both paths end by filling selectedYearHash and the year adapter; a year tap
 * then reads that map to fill the group list, and a group tap opens PaperDetailsActivity.
 */
package com.evreren.ba.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evreren.ba.R;
import com.evreren.ba.activities.PaperDetailsActivity;
import com.evreren.ba.customAdaptor.YearListAdapter;
import com.evreren.ba.dataStructures.DBPastPaperDM;
import com.evreren.ba.dataStructures.GroupsDM;
import com.evreren.ba.dataStructures.PastPaperGroupsDM;
import com.evreren.ba.dataStructures.SubjectListDM;
import com.evreren.ba.dataStructures.YearsDM;
import com.evreren.ba.javaClasses.DatabaseHandler;
import com.evreren.ba.retrofit.ApiClient;
import com.evreren.ba.retrofit.ApiInterface;
import com.evreren.ba.utils.TinyDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomPastPaperBottomSheetFrag extends BottomSheetDialogFragment implements DatabaseHandler.DownloadPastPaperStatus, YearListAdapter.SelectedYearInterface, PastPaperGroupAdap.SelectedPaperGroupInterface {

    Context context;

    ProgressDialog progressDialog;
    RecyclerView recyViewGroup;
    RecyclerView recyViewYear;
    ApiInterface apiInterface;
    Call<PastPaperGroupsDM> pastPaperGroupsDMCall;
    PastPaperGroupAdap pastPaperGroupAdap;
    /**
     * Maps a year string to its paper groups. It is rebuilt by prepareListData or
     * prepareDBListData and read only by onYearClick. Year clicks can only arrive after one of
     * those methods has created the year adapter.
     */
    Map<String, List<GroupsDM>> selectedYearHash;

    /**
     * Used only in the offline path to collect the distinct year strings; only its keys are read
     * later.
     */
    HashMap<String, List<GroupsDM>> stringYearGroupsHashMap = new HashMap();

    public ExpandableListView expandable_pastPaper;

    private SubjectListDM subjectsDM;
    private Intent intentSubject;

    private List<YearsDM> listDataHeader;
    private HashMap<YearsDM, List<GroupsDM>> listDataChild;
    DatabaseHandler databaseHandler;
    private List<YearsDM> listDataHeaderDB;
    private HashMap<YearsDM, List<GroupsDM>> listDataChildDB;
    SQLiteDatabase sqLiteDatabase;
    List<DBPastPaperDM> listDbPastPaperDMS;
    int count = 0;
    String yearDB;
    List<GroupsDM> dbGroupListChild;
    /**
     * Offline result keyed by year, with one group list per year built from a per-year database
     * query.
     */
    HashMap<String, List<GroupsDM>> yearBaseHashMap = new HashMap();

    private boolean permissionGranted;
    public static final int PERMISSIONS_REQUEST_CODE = 1;


    public boolean downloadedSubject = false;
    private String subjectId;
    private String subjectName;
    private TextView tv_year;
    private String intituteId;
    private String languageId;
    private String prefClassId;
    SharedPreferences sharedPreferences;
    private static final String TAG = "CustomPastPaperBottomSh";

    private List<YearsDM> yearsDMArrayList = new ArrayList<>();
    TextView tv_pastP_name;

    String classid;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    YearListAdapter yearListAdapter;

    RecyclerView.LayoutManager layoutManager;
    public static int selectedYear = -1;

    public CustomPastPaperBottomSheetFrag() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for setupDialog, callbacks and adapters, so setupDialog relies on onAttach having
        // run first.
        this.context = context;

    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        @SuppressLint("RestrictedApi") View contentView = View.inflate(getContext(), R.layout.fragment_custom_past_paper_bottom_sheet, null);

        dialog.setContentView(contentView);
        recyViewYear = contentView.findViewById(R.id.rv_year);
        recyViewGroup = contentView.findViewById(R.id.rv_papers);
        tv_pastP_name = contentView.findViewById(R.id.tv_pastP_name);
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        // paperStatus is handed in as the handler's status callback; here it does nothing.
        databaseHandler = DatabaseHandler.getInstance(context, this::paperStatus);
        sqLiteDatabase = databaseHandler.getReadableDatabase();
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts as connected whenever any active network is reported, without checking that it
        // actually reaches the server.
        boolean connected = (connectivityManager.getActiveNetworkInfo() != null);
        // The fragment must be created with arguments holding a serializable SubjectListDM under
        // SUBJECT_DATA_OBJECT; there is no null check on either the arguments or the object.
        subjectsDM = (SubjectListDM) getArguments().getSerializable("SUBJECT_DATA_OBJECT");

        subjectId = subjectsDM.getID();
        subjectName = subjectsDM.getName();
        if(subjectsDM.isBoolDownloadImage()){
            downloadedSubject = true;
        }
        tv_pastP_name.setText(subjectName + " Past Papers");


        sharedPreferences = context.getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE);
        intituteId = String.valueOf(TinyDB.getInstance(getActivity()).getInt("University_key"));
        // The language id is fixed at "2" for both the server call and every database query.
        languageId = "2";
        classid = String.valueOf(TinyDB.getInstance(getActivity()).getInt("Classkey"));

        // Map the stored class key to the class id used for past papers
        if (classid.equals("25")) {
            classid = "172";
        } else if (classid.equals("30")) {
            classid = "173";
        } else {
            classid = "172";
        }

        // A downloaded subject always loads from the database, even when online. A subject that is
        // not downloaded and has no network also goes to the database, which may return no rows.
        if (!subjectsDM.isBoolDownloadImage() && connected) {

            callGetPastPaper(intituteId, classid, subjectId, languageId);
        } else {

            listDbPastPaperDMS = databaseHandler.getDataListFromPastPaperOnSubjectId(subjectsDM, languageId, classid, intituteId);
            dbGroupListChild = new ArrayList<>();
            // This first pass only gathers distinct year keys. Every key points to the same
            // growing dbGroupListChild, and a repeated year simply re-puts that list.
            for (int i = 0; i < listDbPastPaperDMS.size(); i++) {
                yearDB = listDbPastPaperDMS.get(i).getYear();
                GroupsDM dm = new GroupsDM();
                dm.setImageName(listDbPastPaperDMS.get(i).getImage_url());
                dm.setPastPaperId(listDbPastPaperDMS.get(i).getPaper_id());
                dm.setPastPaperType(listDbPastPaperDMS.get(i).getPast_paper_type());
                dm.setQuestionType(listDbPastPaperDMS.get(i).getQuestion_type());
                dm.setTypeName(listDbPastPaperDMS.get(i).getType_name());
                dbGroupListChild.add(dm);

                stringYearGroupsHashMap.put(yearDB, dbGroupListChild);
            }

            List<String> yearArray = new ArrayList<String>();
            for (Map.Entry<String, List<GroupsDM>> entry : stringYearGroupsHashMap.entrySet()) {
                System.out.println(entry.getKey());
                yearArray.add(entry.getKey().toString());
                Log.d(TAG, "onActivityCreated: ");
            }


            Log.d(TAG, "onActivityCreated: " + yearArray.size());
            List<String> yearsVal = new ArrayList<>();

            // Sorting then reversing gives descending string order, e.g. "2019","2021","2020"
            // becomes "2021","2020","2019". This matches numeric order only while all years have
            // the same number of digits.
            Collections.sort(yearArray);
            Collections.reverse(yearArray);

            Log.d(TAG, "onActivityCreated: " + stringYearGroupsHashMap);

            for (int i = 0; i < yearArray.size(); i++) {
                List<GroupsDM> dmList = new ArrayList<>();
                List<GroupsDM> dbYearGroupListChild = new ArrayList<>();

                // Runs one query per year. Unlike the first pass, it also copies the local image
                // path so stored images can be opened offline.
                List<DBPastPaperDM> dbPastPaperYearDMS = databaseHandler.getDataListFromPastPaperOnYear(
                        subjectsDM, yearArray.get(i), languageId, classid, intituteId);

                for (int j = 0; j < dbPastPaperYearDMS.size(); j++) {
                    GroupsDM grDm = new GroupsDM();
                    grDm.setImageName(dbPastPaperYearDMS.get(j).getImage_url());
                    grDm.setPastPaperId(dbPastPaperYearDMS.get(j).getPaper_id());
                    grDm.setPastPaperType(dbPastPaperYearDMS.get(j).getPast_paper_type());
                    grDm.setQuestionType(dbPastPaperYearDMS.get(j).getQuestion_type());
                    grDm.setTypeName(dbPastPaperYearDMS.get(j).getType_name());
                    grDm.setImagePath(dbPastPaperYearDMS.get(j).getImage_path());

                    dmList.add(grDm);
                    // Re-putting on every row is harmless because each row of this query reuses
                    // the same dmList. The key comes from the row's own year rather than from
                    // yearArray.
                    yearBaseHashMap.put(dbPastPaperYearDMS.get(j).getYear(), dmList);


                }

            }
            // The TreeMap orders keys ascending. prepareDBListData sorts again anyway, so this
            // order does not decide what is shown.
            Map<String, List<GroupsDM>> ascendingMap = new TreeMap(yearBaseHashMap);
            prepareDBListData(ascendingMap);

            Log.d(TAG, "onActivityCreated: " + yearBaseHashMap);


        }

    }


    /**
     * Shows a non-cancelable progress dialog, then enqueues the request asynchronously. Retrofit
     * on Android delivers the callbacks on the main thread, so they may touch views directly. Each
     * outcome dismisses the dialog.
     */
    private void callGetPastPaper(String instituteId, String classid, String subjectId, String
            languageId) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Fetching PastPaper");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        pastPaperGroupsDMCall = apiInterface.
                getPastPaperGroups
                        (
                                instituteId,
                                classid,
                                subjectId,
                                languageId
                        );
        pastPaperGroupsDMCall.enqueue(new Callback<PastPaperGroupsDM>() {
            @Override
            public void onResponse(Call<PastPaperGroupsDM> call, Response<PastPaperGroupsDM> response) {
                if (response.isSuccessful()) {

                    PastPaperGroupsDM pastPaperGroupsDM = response.body();
                    // Replaces the field, so a later unsuccessful response would redisplay these
                    // years.
                    yearsDMArrayList = pastPaperGroupsDM.getYears();
                    prepareListData(yearsDMArrayList);

                    progressDialog.dismiss();
                } else {
                    Toast.makeText(context, "No Content Available", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                    // On an error status, the year strip is still built, from whatever
                    // yearsDMArrayList already holds. On a first call that is the initially empty
                    // list, so the strip shows no years.
                    prepareListData(yearsDMArrayList);
                }
            }

            @Override
            public void onFailure(Call<PastPaperGroupsDM> call, Throwable t) {
                // Failure, including a call cancelled in onDestroyView or onDestroy, builds no
                // adapters, so no years appear.
                Toast.makeText(context, "Network Problem", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();

            }
        });
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            };


    /**
     * Keeps the server's year order without sorting. It creates a fresh YearListAdapter on each
     * call, so an earlier adapter and its data are dropped.
     */
    private void prepareListData(List<YearsDM> yearsDMArrayList) {


        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<YearsDM, List<GroupsDM>>();
        listDataHeader.addAll(yearsDMArrayList);


        for (YearsDM yearsGroupsDmList : listDataHeader) {
            listDataChild.put(yearsGroupsDmList, yearsGroupsDmList.getGroups());

        }
        List<String> yearsVal = new ArrayList<>();
        selectedYearHash = new HashMap<>();
        // If two entries share a year string, both appear in the strip but selectedYearHash keeps
        // only the later entry's groups.
        for (int i = 0; i < yearsDMArrayList.size(); i++) {

            yearsVal.add(yearsDMArrayList.get(i).getYear());
            selectedYearHash.put(yearsDMArrayList.get(i).getYear(), yearsDMArrayList.get(i).getGroups());

        }
        yearListAdapter = new YearListAdapter(context,this);
        recyViewYear.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyViewYear.setAdapter(yearListAdapter);


        yearListAdapter.LoadNewData(yearsVal);
        yearListAdapter.notifyDataSetChanged();


    }

    /**
     * The parameter shadows the field of the same name. Entries become YearsDM objects, which are
     * sorted by YearsDM's natural ordering and then reversed before being shown.
     */
    private void prepareDBListData(Map<String, List<GroupsDM>> yearBaseHashMap) {

        List<YearsDM> al = new ArrayList<>();
        for (Map.Entry<String, List<GroupsDM>> entry : yearBaseHashMap.entrySet()) {
            YearsDM yearsDM = new YearsDM();
            System.out.println(entry.getKey());
            yearsDM.setYear(entry.getKey().toString());
            yearsDM.setGroups(entry.getValue());
            al.add(yearsDM);

            Log.d(TAG, ": ");
        }


        Log.d(TAG, "prepareDBListData: " + al);
        Collections.sort(al);
        Collections.reverse(al);
        listDataHeaderDB = new ArrayList<>();
        listDataChildDB = new HashMap<YearsDM, List<GroupsDM>>();
        listDataHeaderDB.addAll(al);

        for (YearsDM yearsGroupsDmList : listDataHeaderDB) {
            listDataChildDB.put(yearsGroupsDmList, yearsGroupsDmList.getGroups());

        }
        List<String> yearsVal = new ArrayList<>();
        selectedYearHash = new HashMap<>();
        for (int i = 0; i < al.size(); i++) {

            yearsVal.add(al.get(i).getYear());
            selectedYearHash.put(al.get(i).getYear(), al.get(i).getGroups());

        }

        // Same adapter setup as prepareListData, so either path leaves the strip in the same
        // state.
        yearListAdapter = new YearListAdapter(context,this);
        recyViewYear.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyViewYear.setAdapter(yearListAdapter);


        yearListAdapter.LoadNewData(yearsVal);
        yearListAdapter.notifyDataSetChanged();

    }

    /**
     * Cancels again in case onDestroyView did not run; cancelling an already cancelled Retrofit
     * call has no further effect.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pastPaperGroupsDMCall != null) {
            pastPaperGroupsDMCall.cancel();
        }
    }

    /**
     * Rebuilds the group list from selectedYearHash on each tap and passes the year to the
     * adapter. A year missing from the map yields a null list.
     */
    @Override
    public void onYearClick(String year, int position) {

        List<GroupsDM> groupList = selectedYearHash.get(year);

        pastPaperGroupAdap = new PastPaperGroupAdap(groupList, context, this, year);
        recyViewGroup.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyViewGroup.setAdapter(pastPaperGroupAdap);
        pastPaperGroupAdap.LoadNewData(groupList);
        pastPaperGroupAdap.notifyDataSetChanged();

    }

    /**
     * Passes the group's remote image name, local image path, PDF and image URL list to the
     * details screen. Groups from the server path never get an image path set here, so IMAGE_PATH
     * carries whatever the server object holds.
     */
    @Override
    public void onGroupClick(GroupsDM grpDm, int pos) {
        String urlData = grpDm.getImageName();
        String urlDataPath = grpDm.getImagePath();
        String pdfdata = grpDm.getPDF();

        Intent intentCustom = new Intent(context, PaperDetailsActivity.class);
        intentCustom.putExtra("URL", urlData);
        intentCustom.putExtra("IMAGE_PATH", urlDataPath);
        intentCustom.putExtra("PDF", pdfdata);
        intentCustom.putStringArrayListExtra("MULIMG", (ArrayList<String>) grpDm.getPastPaperImagesUrl());
        context.startActivity(intentCustom);
    }

    /**
     * Required by DatabaseHandler.DownloadPastPaperStatus; download status reports are ignored in
     * this sheet.
     */
    @Override
    public void paperStatus(int successStatus, String success_message, int inDTag) {

    }

    /**
     * Cancelling the pending request here routes it to onFailure rather than onResponse, so the
     * sheet's views and adapters are not rebuilt after they are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (pastPaperGroupsDMCall != null) {
            pastPaperGroupsDMCall.cancel();
        }
    }
}
