/*
 * Shows subjects in a spaced three-column grid, and on a tap loads that subject's chapters and
 * opens CustomLecturesBottomSheetFrag with the subject's name and image. onCreateView only
 * inflates the layout and logs every lecture selection that DbRepository stores; the list itself
 * is wired in onActivityCreated, once the view exists. Subjects are fetched into the shared
 * StaticData.SubjectsStudy list using a class code picked from the TinyDB int "Classkey". Chapters
 * go into StaticData.ChapterssStudy. Both responses are parsed into the same static field
 * FrontPageData2. Each tap also builds a new static LectureSelectionTableDM holding the class and
 * subject ids.
 */
package com.evreren.ba.fragments;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.customAdaptor.RecordsAdapter;
import com.evreren.ba.dataStructures.ClassStudyDs;
import com.evreren.ba.dataStructures.Record;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.WebDataNews;
import com.evreren.ba.roomDb.DbRepository;
import com.evreren.ba.roomDb.LectureSelectionTableDM;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.GridSpacingItemDecoration;
import com.evreren.ba.utils.TinyDB;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class LecturesFragment extends Fragment implements RecordsAdapter.OnListItemClickedListener {
    ActionBar actionBar;
    int subjectId;
    private String prefBoardID, prefMediumId, prefClassId, preftutorClassId;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    String name, image,name2;

    /**
     * Static, so the selection built by the latest tap can be reached without a reference to this
     * fragment; it is null until the first tap.
     */
    public static LectureSelectionTableDM mLectureSelectionTableDM=null;

    ArrayList<Record> subjectsList;
    ImageView backed;
    RecyclerView listView;
    ProgressBar progressBar;

    RecordsAdapter listAdapter;

    RecyclerView.LayoutManager layoutManager;
    private SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private Context context;

    /**
     * Koin's inject returns a Lazy, so the repository is resolved on the first getValue() call,
     * not when the fragment is built.
     */
    private Lazy<DbRepository> dbRepository = KoinJavaComponent.inject(DbRepository.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lecturea, container, false);
        // The LiveData observer is bound to the fragment's lifecycle and receives the full list on
        // each change; here it only logs each row.
        dbRepository.getValue().getAllSelections().observe(this, lectureSelectionTableDMS -> {
            for (LectureSelectionTableDM selectionTableDM : lectureSelectionTableDMS){
                Log.i("Selections", selectionTableDM.toString()+"\n");
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the inflated view.
        listView = (RecyclerView) getView().findViewById(R.id.recyclerListView);
        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);
        sharedPreferences = getActivity().getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        prefBoardID = TinyDB.getInstance(getActivity()).getString(Constants.boardId);
        prefMediumId = TinyDB.getInstance(getActivity()).getString(Constants.mediam);
        // prefClassId is kept in a field because OnReply later copies it into the selection
        // record.
        prefClassId = TinyDB.getInstance(getActivity()).getString(Constants.StudyClass);

        // The adapter is backed by the shared SubjectsStudy list, and OnReply is passed as the
        // click callback through a method reference.
        listAdapter = new RecordsAdapter(StaticData.SubjectsStudy, this::OnReply);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        listView.setLayoutManager(layoutManager);
        // The span count of 3 matches the GridLayoutManager above, so the spacing decoration lines
        // up with the grid's columns.
        int spanCount = 3;
        int spacing = 15;
        boolean includeEdge = true;
        listView.setItemAnimator(new DefaultItemAnimator());
        GridSpacingItemDecoration decoration=new GridSpacingItemDecoration(spanCount, spacing, includeEdge);
        listView.addItemDecoration(decoration);
        listView.setHasFixedSize(true);

        listView.setAdapter(listAdapter);

        // If the TinyDB flag is false, subjects are always re-requested; if it is true, they are
        // requested only when the cache is empty. Example: flag true, empty cache and Classkey 30
        // gives subjectService("57"). A Classkey other than 25 or 30 sends no request; with the
        // flag true and an empty cache, it reloads the adapter with the empty list.
        if (!TinyDB.getInstance(getActivity()).getBoolean(Constants.flag)) {
            if (TinyDB.getInstance(getActivity()).getInt("Classkey") == 25) {
                subjectService("56");
            }
            else if (TinyDB.getInstance(getActivity()).getInt("Classkey") == 30) {
                subjectService("57");
            }
        }
        else {
            if (StaticData.SubjectsStudy.isEmpty()) {
                if (TinyDB.getInstance(getActivity()).getInt("Classkey") == 25) {
                    subjectService("56");
                }
                else if (TinyDB.getInstance(getActivity()).getInt("Classkey") == 30) {
                    subjectService("57");
                }
                else {
                    listAdapter.LoadData(StaticData.SubjectsStudy);
                }
            }
        }
        Log.d("checkj", ""+TinyDB.getInstance(getActivity()).getInt("Classkey"));
    }

    private void subjectService(String Value){
        progressBar.setVisibility(View.VISIBLE);
        // The shared list is emptied before the request so that it ends up holding only this
        // response; the adapter sees the change only at the next LoadData call.
        StaticData.SubjectsStudy.clear();
        RequestParams params = new RequestParams();
        // The class code travels as the query parameter "Class".
        params.put("Class", Value);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://old.tutorhub.example/appservices.asmx/GetAllSubjectsByClass", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                // called when response HTTP status is "200 OK"
                progressBar.setVisibility(View.GONE);
                // The parsed response overwrites FrontPageData2, the same field that
                // GetAllChapterBySubject writes, so it holds whichever response arrived last.
                StaticData.FrontPageData2 = new Gson().fromJson(res,WebDataNews.class);
                StaticData.SubjectsStudy.addAll(StaticData.FrontPageData2.Subjects);
                // LoadData hands the refreshed shared list to the adapter once the new subjects
                // have been appended.
                listAdapter.LoadData(StaticData.SubjectsStudy);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (statusCode == 404) {
                    // Toasts use the Context stored in onAttach instead of calling getActivity().
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                } else if (statusCode == 500) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Something went wrong at server end   " + t + " " + res, Toast.LENGTH_LONG).show();
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(
                            context,
                            "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void OnReply(int position, ClassStudyDs classStudyDs) {

        // Name and image are saved to fields because the chapter response callback reads them
        // later to build the bottom sheet's arguments.
        subjectId = classStudyDs.getId();
        name = classStudyDs.getName();
        image = classStudyDs.getImg();

        // The request is asynchronous, so the selection record below is built synchronously before
        // any response arrives.
        GetAllChapterBySubject(subjectId);

        // Every tap replaces the static record; it holds the class id read in onActivityCreated
        // and the subject id as a string.
        mLectureSelectionTableDM = new LectureSelectionTableDM();
        mLectureSelectionTableDM.setClassId(prefClassId);
        mLectureSelectionTableDM.setSubId(String.valueOf(subjectId));

    }

    void GetAllChapterBySubject(int subject) {
        // Chapters are cleared up front, and the bottom sheet is shown only after the new chapters
        // have been appended.
        StaticData.ChapterssStudy.clear();
        // This local ProgressDialog shadows the ProgressBar field of the same name, so dismiss()
        // in both callbacks closes this dialog and leaves the grid's bar untouched.
        ProgressDialog progressBar;
        progressBar = new ProgressDialog(getActivity());
        progressBar.setMessage("Please wait...");
        progressBar.setCancelable(false);
        progressBar.show();
        RequestParams params = new RequestParams();
        // The subject id is sent as the integer query parameter "Subject".
        params.put("Subject", subject);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://old.tutorhub.example/appservices.asmx/GetAllChapterBySubject", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                // called when response HTTP status is "200 OK"
                progressBar.dismiss();
                StaticData.FrontPageData2 = new Gson().fromJson(res,WebDataNews.class);
                StaticData.ChapterssStudy.addAll(StaticData.FrontPageData2.Chapter);
                CustomLecturesBottomSheetFrag customLecturesBottomSheetFrag = new CustomLecturesBottomSheetFrag();
                Bundle args3 = new Bundle();
                // Title and image are read from the fields when the response arrives, so they
                // reflect the most recent tap.
                args3.putString("Title", name);
                args3.putString("Image", image);
                customLecturesBottomSheetFrag.setArguments(args3);
                customLecturesBottomSheetFrag.show(getFragmentManager(),"customLecturesBottomSheetFrag");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                progressBar.dismiss();
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   " + t + " " + res, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(
                            context,
                            "Unexpected Error occurred! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
