/*
 * Shows a paged list of colleges for a chosen city and keeps the loaded rows in shared StaticData
 * lists, so a recreated fragment can reuse them without a new request. callWebservice fetches one
 * page of 20 and appends it. The scroll listener, city spinner, retry button, ResetList and
 * setUserVisibleHint all drive it after first setting StaticData.rowCounchingCenter,
 * collegesCityId and firstTimeCallCouchingCenter. That last flag decides whether a new
 * CustomAdaptor is created or the existing one is notified. An inline settings dialog posts the
 * user's course option and then resets the list.
 */
package com.evreren.ba.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.activities.ActivityDetailsPage;
import com.evreren.ba.activities.Activity_InquireForm;
import com.evreren.ba.api.PrefRepository;
import com.evreren.ba.customAdaptor.CustomAdaptor;
import com.evreren.ba.data.City;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.WebData;
import com.evreren.ba.model.User;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * Also acts as the list's item click listener, so onItemClick below handles taps on college rows.
 */
public class Frag_Colleges extends Fragment implements AdapterView.OnItemClickListener {

    CustomAdaptor customAdaptor;
    Context myContext;
    ProgressBar progressBar, footerPb;
    ListView listView;
    Button retryButton;
    RelativeLayout retryButtonRL;
    /**
     * Last positions reported by onScroll; isScrollCompleted compares them only when the scroll
     * state changes.
     */
    int currentFirstVisibleItem;
    int currentVisibleItemCount;
    int currentTotalItemCount;
    int currentScrollState;
    /**
     * True while no page request started by scrolling is pending. It is cleared when one starts
     * and set again on failure or on a non-empty page, so an empty page leaves it false and ends
     * paging.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll;
    View myViewProgress;
    SharedPreferences preferences;
    ImageView setting;
    ProgressDialog progressDialog;
    Button Requestguidance;
    PrefRepository prefRepository;
    User user;

    static Spinner spinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.frag_colleges, container, false);


        prefRepository = new PrefRepository(getActivity().getApplication());
        user = prefRepository.getUser();

        listView = (ListView) myView.findViewById(R.id.frag_AllInfoLv);
        progressBar = (ProgressBar) myView.findViewById(R.id.frag_AllInfoProgress);
        retryButtonRL = (RelativeLayout) myView.findViewById(R.id.frag_AllInfoRelativeRetryButton);
        // Both flags start true. checkSpinner swallows the selection callback the spinner fires
        // when its adapter is first laid out, and the scroll flag allows the first page load.
        StaticData.checkSpinner =FlagForStopWebserviceCallTwiceInScroll = true;

        myContext = getActivity();


        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        retryButton = (Button) myView.findViewById(R.id.frag_AllInfoRetryButton);
        setting = (ImageView) myView.findViewById(R.id.setting);
        Requestguidance = (Button) myView.findViewById(R.id.Requestguidance);

        // Footer row with its own progress bar, shown while a further page loads; it also counts
        // toward the totalItemCount used by the scroll check.
        myViewProgress = getActivity().getLayoutInflater().inflate(R.layout.myfooter, null);
        footerPb = (ProgressBar) myViewProgress.findViewById(R.id.progresBarFooter);
        listView.addFooterView(myViewProgress);

        spinner = (Spinner) myView.findViewById(R.id.citySp);

        // Index 0 is "All Cities", so spinner positions are city positions shifted by one; it is
        // final because the selection listener reads it.
        final ArrayList<String> tempCityList = new ArrayList<>();

        tempCityList.add("All Cities");
        for (City city : prefRepository.getCities()) {
            tempCityList.add(city.getTitle());
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, tempCityList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, final int position, long id) {
                // Ignores the first callback after the adapter is set; only later user selections
                // reset and reload.
                if (StaticData.checkSpinner) {
                    StaticData.checkSpinner = false;
                } else {
                    // Starts over with empty lists at row 0 and marks a first call, so onSuccess
                    // builds a new adapter instead of notifying the old one.
                    StaticData.myMainDataList.clear();
                    StaticData.myMainDataListCopy.clear();
                    StaticData.myMainDataListCopyForOnResume.clear();
                    StaticData.rowCounchingCenter = 0;
                    listView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    StaticData.firstTimeCallCouchingCenter = true;
                    if (tempCityList.get(position).equals("All Cities")) {
                        StaticData.collegesCityId = -1;
                    } else {
                        // Matches by title, so if two cities share a title the last one's id wins,
                        // and with no match collegesCityId keeps its previous value.
                        for (City city : prefRepository.getCities()) {
                            if (city.getTitle().equals(tempCityList.get(position))){
                                StaticData.collegesCityId = city.getId();
                            }
                        }
                    }
                    callWebservice();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The flag lives in StaticData and outlives this view, so after a first load a recreated
        // fragment shows the rows already in myMainDataList without a request.
        if (StaticData.firstTimeCallCouchingCenter) {
            StaticData.myMainDataList.clear();
            StaticData.myMainDataListCopyForOnResume.clear();
            StaticData.myMainDataListCopy.clear();

            callWebservice();
        } else {
            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customAdaptor = new CustomAdaptor(StaticData.myMainDataList, getActivity());
            listView.setAdapter(customAdaptor);
        }

        listView.setOnItemClickListener(Frag_Colleges.this);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // The end-of-list check runs only on state changes, using whatever the latest
                // onScroll call stored.
                currentScrollState = i;
                isScrollCompleted();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentFirstVisibleItem = firstVisibleItem;
                currentVisibleItemCount = visibleItemCount;
                currentTotalItemCount = totalItemCount;
            }

            // Loads the next page once the list has been scrolled to the end and come to rest
            private void isScrollCompleted() {
                // Example: with 20 rows plus the footer, totalItemCount is 21. If the first
                // visible item is 15 and 6 are visible, 15 + 6 = 21 meets it, and once the list is
                // idle with no load pending the next page is requested. visibleItemCount > 0 skips
                // a pass before any rows are laid out.
                if (((currentFirstVisibleItem + currentVisibleItemCount) >= currentTotalItemCount) && (FlagForStopWebserviceCallTwiceInScroll && (currentVisibleItemCount > 0) && (currentScrollState == SCROLL_STATE_IDLE))) {
                    // Jumps to the last position so the footer progress bar is in view; posted so
                    // it runs after the current scroll callback returns.
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.setSelection(listView.getCount());
                        }
                    });
                    // Row counts pages, not items: after the first page (Row 0) the next request
                    // sends Row 1 with Top 20.
                    StaticData.rowCounchingCenter++;
                    FlagForStopWebserviceCallTwiceInScroll = false;
                    footerPb.setVisibility(View.VISIBLE);
                    callWebservice();
                }
            }
        });

        // Repeats the request with the same row and city, since a failure changes neither.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryButtonRL.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                callWebservice();
            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same course-option dialog as Frag_DialogColg inline; it is dismissed
                // before the save request starts.
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.fragdialog_progress);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final ImageView close = (ImageView) dialog.findViewById(R.id.close);
                final Button saveSetting = (Button) dialog.findViewById(R.id.saveSetting);
                final RadioButton interRb = (RadioButton) dialog.findViewById(R.id.inter);
                final RadioButton bachelorRb = (RadioButton) dialog.findViewById(R.id.bachelors);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Clicking either option unchecks the other, so at most one is checked after a
                // click.
                interRb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bachelorRb.setChecked(false);
                    }
                });
                bachelorRb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        interRb.setChecked(false);
                    }
                });
                saveSetting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Option 0 for the first button, 1 otherwise, including when neither is
                        // checked.
                        if (interRb.isChecked()) {
                            saveSetting(0);
                        } else {
                            saveSetting(1);
                        }
                    }
                });
                dialog.show();
            }
        });

        Requestguidance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Activity_InquireForm.class);
                startActivity(intent);
            }
        });

        return myView;
    }

    /**
     * Requests one page for the current StaticData.collegesCityId (-1 for all cities) and
     * StaticData.rowCounchingCenter, and on success appends it to the shared lists. Callers set
     * those values and the progress views before calling.
     */
    public void callWebservice() {
        StaticData.myMainDataListCopy.clear();

        RequestParams params = new RequestParams();

        params.put("CategoryID", "" + TinyDB.getInstance(getActivity()).getString(Constants.colgCati));
        params.put("LevelID", "3");
        params.put("CategoryID", "22,23");
        params.put("CityID", "" + StaticData.collegesCityId);
        params.put("Row", StaticData.rowCounchingCenter);
        params.put("Top", 20);
        params.put("UserID", "-1");
        params.put("Title", "BA");
        params.put("Rating", -1);
        params.put("Latitude", -1);
        params.put("Longitude", -1);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://api.colleges.example/API/Colleges_Courses/CollegesAndServices.asmx/CollegesAdvancedSearch", params, new TextHttpResponseHandler() {
            @Override

            public void onSuccess(int statusCode, Header[] headers, String response) {
                // Both progress bars are hidden on any successful response, whether or not the
                // page has colleges.
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                footerPb.setVisibility(View.GONE);
                Gson gson = new Gson();
                // The parsed page replaces StaticData.collegesData, and its Colleges list is what
                // gets appended below.
                StaticData.collegesData = gson.fromJson(response, WebData.class);

                // myMainDataList is the displayed list and is filtered below;
                // myMainDataListCopyForOnResume keeps every college of every page unfiltered, and
                // onResume restores from it.
                StaticData.myMainDataList.addAll(StaticData.collegesData.Colleges);
                StaticData.myMainDataListCopyForOnResume.addAll(StaticData.collegesData.Colleges);

                if (!StaticData.collegesData.Colleges.isEmpty()) {
                    if (!StaticData.myMainDataList.isEmpty()) {
                        // Drops colleges with an empty course list across the whole displayed
                        // list; i-- re-checks the index the next entry moved into. Example: with A
                        // (no courses) then B, removing A at i = 0 shifts B to 0, and i-- then i++
                        // tests index 0 again.
                        for (int i = 0; i < StaticData.myMainDataList.size(); i++) {
                            if (StaticData.myMainDataList.get(i).getCourseList().isEmpty()) {
                                StaticData.myMainDataList.remove(i);
                                i--;
                            }
                        }
                    }
                    // The first page of a fresh list gets a new adapter over the shared list;
                    // later pages only notify it of the appended rows.
                    if (StaticData.firstTimeCallCouchingCenter) {
                        customAdaptor = new CustomAdaptor(StaticData.myMainDataList, myContext);
                        listView.setAdapter(customAdaptor);
                        StaticData.firstTimeCallCouchingCenter = false;
                    } else {
                        customAdaptor.notifyDataSetChanged();
                    }
                    // Paging reopens only when this page had colleges.
                    FlagForStopWebserviceCallTwiceInScroll = true;
                }
                // an empty later page only ends the paging: the colleges loaded so far stay
                else if (StaticData.firstTimeCallCouchingCenter) {
                    // Hides the list when a first load returned nothing.
                    listView.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "No Colleges Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                // Re-enables paging so a later scroll or the retry button asks for the same row
                // again; the row counter is left as it was.
                FlagForStopWebserviceCallTwiceInScroll = true;
                footerPb.setVisibility(View.GONE);
                retryButtonRL.setVisibility(View.VISIBLE);
                // Picks the message by HTTP status; any other code gets the generic connectivity
                // message.
                if (statusCode == 404) {
                    Toast.makeText(myContext, "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(myContext, "Something went wrong at server end" + "   " + t, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(myContext, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), ActivityDetailsPage.class);
        // The tapped position is handed over through StaticData rather than as an intent extra.
        StaticData.counchingCenterPosition = i;
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set elsewhere before returning here. It rebuilds the displayed list from the unfiltered
        // copy and clears the flag, so this runs once per setting. The rebuilt list also holds
        // colleges without courses that onSuccess had dropped. It relies on customAdaptor having
        // been created by an earlier load.
        if (StaticData.isFavCall) {

            StaticData.myMainDataList.clear();
            StaticData.myMainDataList.addAll(StaticData.myMainDataListCopyForOnResume);
            customAdaptor.notifyDataSetChanged();

            StaticData.isFavCall = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Frag_DialogColg sets isCollegesUpdate after saving a setting. When this page next
        // becomes visible it resets to row 0 and reloads once, clearing the flag first.
        if (isVisibleToUser) {

            if (StaticData.isCollegesUpdate) {
                // Refresh your fragment here
                StaticData.isCollegesUpdate = false;
                StaticData.myMainDataList.clear();
                StaticData.myMainDataListCopyForOnResume.clear();
                StaticData.firstTimeCallCouchingCenter = true;
                StaticData.rowCounchingCenter = 0;
                progressBar.setVisibility(View.VISIBLE);
                footerPb.setVisibility(View.GONE);
                callWebservice();
            }
        }
    }

    /**
     * Same reset as the visibility refresh but unconditional, and called after saveSetting
     * succeeds. The list stays visible under the progress bar until onSuccess replaces the
     * adapter.
     */
    public void ResetList() {
        // Refresh your fragment here
        StaticData.myMainDataList.clear();
        StaticData.myMainDataListCopyForOnResume.clear();
        StaticData.firstTimeCallCouchingCenter = true;
        StaticData.rowCounchingCenter = 0;
        progressBar.setVisibility(View.VISIBLE);
        footerPb.setVisibility(View.GONE);
        callWebservice();
    }

    /**
     * Posts the chosen option (0 or 1) with the stored member id while a non-cancelable progress
     * dialog is shown. On success it stores the matching level, keyword and category values in
     * StaticData, flags admission data for update and reloads this list; on failure it only shows
     * a message.
     */
    private void saveSetting(final int id) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberId", "" + TinyDB.getInstance(getActivity()).getString(Constants.idUser));
        params.put("Option", "" + id);
        client.get("http://api.colleges.example/api/login/loginUser.asmx/SaveUserCourseSetting",
                params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String response) {
                        Toast.makeText(getActivity(), "Successfully Saved!", Toast.LENGTH_SHORT).show();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        StaticData.isAdmissionUpdate = true;

                        // Option 0 selects the first set of values; any other option selects the
                        // second.
                        if (id == 0) {

                            StaticData.colgLevel = "14";
                            StaticData.colgKeyword = "FSc";
                            StaticData.colgCati = "2";
                            StaticData.admissionLevel = "3";
                            StaticData.admissionKeyword = "FSc";
                        }
                        else {
                            StaticData.colgLevel = "3";
                            StaticData.colgKeyword = "";
                            StaticData.colgCati = "-1";
                            StaticData.admissionLevel = "6";
                            StaticData.admissionKeyword = "";
                        }
                        ResetList();

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                        // responsible for error handling
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (statusCode == 404) {
                            Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                        } else if (statusCode == 500) {
                            Toast.makeText(getActivity(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

}
