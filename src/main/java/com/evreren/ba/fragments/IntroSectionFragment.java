/*
 * Shows a three-column grid of classes that is loaded from a web service once and cached in the
 * shared list StaticData.Classestype. When the view is created, an empty cache starts the request;
 * a filled cache is bound straight away by populate(). A successful response is parsed with Gson,
 * appended to the cache and then bound. A failed response reveals a retry button and shows a toast
 * chosen by HTTP status. Tapping a grid item stores its index in StaticData.position and then
 * shows ExtendClassFragment as a dialog.
 */
package com.evreren.ba.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.customAdaptor.RecycleAdapter_ForClasses;
import com.evreren.ba.dataStructures.ClassesDS;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.WebDataTest;

import cz.msebera.android.httpclient.Header;

public class IntroSectionFragment extends Fragment {
    RecyclerView listView;
    ProgressDialog progressDialog;
    RecycleAdapter_ForClasses recycleAdapterForClasses;
    Button retry;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.intro_section, container, false);
        listView = (RecyclerView) view.findViewById(R.id.recyclerListView);
        retry = (Button) view.findViewById(R.id.errorbutton);
        // One progress dialog is created per view and reused by every request, including the ones
        // started from the retry button.
        progressDialog = new ProgressDialog(getActivity());


        // Retry re-runs the whole request; the response callbacks toggle the button's visibility,
        // hiding it on success and showing it on failure.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Callwebservice();
            }
        });

        // A non-empty cache from an earlier load skips the network, so the list is fetched at most
        // once while it stays filled.
        if (StaticData.Classestype.isEmpty()) {
            Callwebservice();
        }
        else {
          populate();
        }

        return view;

    }



    private void populate() {
        // The adapter is given the shared cache list itself, so the grid shows whatever
        // StaticData.Classestype holds.
        recycleAdapterForClasses = new RecycleAdapter_ForClasses(StaticData.Classestype);
        listView.setAdapter(recycleAdapterForClasses);
        listView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recycleAdapterForClasses.setOnListItemClickedListener(new RecycleAdapter_ForClasses.OnListItemClickedListener() {
            @Override
            public void OnReply(int position, ClassesDS classesDS) {
                // The index is stored in shared static state before the dialog opens, so the value
                // the dialog can see is the tapped position in Classestype.
                StaticData.position = position;
                FragmentManager tr = getFragmentManager();
                ExtendClassFragment extendClassFragment = new ExtendClassFragment();
                extendClassFragment.show(tr,"");
            }
        });
    }

    private void Callwebservice() {
        progressDialog.setMessage("Loading Data");
        // Making the dialog non-cancelable means only the success or failure callback closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.eduportal.example/api/ots/otsfunctions.asmx/GetOTSQuizesAndIntro", new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                // called when response HTTP status is "200 OK"
                if (progressDialog != null)
                    progressDialog.dismiss();
                retry.setVisibility(View.GONE);
                // The whole response body is mapped onto WebDataTest, and the result replaces
                // StaticData.FrontPageData.
                StaticData.FrontPageData = new Gson().fromJson(res, WebDataTest.class);
                // The classes are appended rather than replacing the list, so the cache grows with
                // each successful response; later views find it non-empty and skip the request.
                StaticData.Classestype.addAll(StaticData.FrontPageData.Class);
                populate();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                if (progressDialog != null)
                progressDialog.dismiss();
                retry.setVisibility(View.VISIBLE);
                // Only 404 and 500 get specific messages; every other status goes to the generic
                // connectivity message.
                if (statusCode == 404) {
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getActivity(), "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(
                            getActivity(),
                            "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }


}
