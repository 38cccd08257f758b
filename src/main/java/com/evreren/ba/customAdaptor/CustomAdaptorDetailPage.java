/*
 * Shows each course category of the selected college as an expandable group whose children are
 * that category's courses, with a heart icon that marks a course as a favourite. Tapping a heart
 * records the tapped group and child in shared fields, sends an add or delete request to the
 * server, flips the course's FavStatus flag and redraws the list. The request methods read those
 * shared fields and also the global college list in StaticData at counchingCenterPosition, so they
 * only work after a heart click has set the positions.
 */
package com.evreren.ba.customAdaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.DataCategory;
import com.evreren.ba.dataStructures.DataInData;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expandable-list adapter over a list of DataCategory groups, each holding its courses in lst.
 */
public class CustomAdaptorDetailPage extends BaseExpandableListAdapter {
    Context _context;

    private ArrayList<DataCategory> _listDataHeader;
    /**
     * Group and child of the last tapped heart, written by the click listener and read by both
     * web-service methods to choose the CourseID.
     */
    int currentGroup,currentPosition;
    TextView textView;
    ImageView imageView,heart;
    /**
     * Each dialog is dismissed in a response handler only when it is non-null.
     */
    ProgressDialog progressBar1,progressBar2;

    /**
     * The list is kept by reference, so changes made to its items show up on the next
     * notifyDataSetChanged.
     */
    public CustomAdaptorDetailPage(ArrayList<DataCategory> listDataHeader, Context context){
        this._listDataHeader = listDataHeader;
        this._context = context;

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataHeader.get(groupPosition).lst.get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = ((DataInData) getChild(groupPosition, childPosition)).getCourseName();

        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call instead of reusing convertView, so the heart and
        // down arrow always start from the layout's defaults; that is why only the favourite and
        // has-description cases need explicit setters below.
        convertView = infalInflater.inflate(R.layout.customadaptor_detailpage, null);

        textView = (TextView) convertView.findViewById(R.id.TV);
        imageView=(ImageView)convertView.findViewById(R.id.downArrow);
        heart=(ImageView)convertView.findViewById(R.id.heart);

        textView.setText(this._listDataHeader.get(groupPosition).lst.get(childPosition).getCourseName());
        Log.e("CheckINFAV" ,"" +_listDataHeader.get(groupPosition).lst.get(childPosition).getCourseName() );
        Log.e("CheckINFAV" ,"" +_listDataHeader.get(groupPosition).lst.get(childPosition).getStatus());
        // Only a favourite course gets the filled heart; other rows keep whatever heart image the
        // layout declares.
        if((this._listDataHeader.get(groupPosition).lst.get(childPosition).getStatus())==true){

            heart.setImageResource(R.drawable.fillheart);
        }


        // Looks up the same course through StaticData's college list using this adapter's group
        // and child positions, so that course list must line up index for index with
        // _listDataHeader; a non-empty description reveals the down arrow.
        if(!StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getCourseList().get(groupPosition).lst.get(childPosition).getDescription().equals("")){
            imageView.setVisibility(View.VISIBLE);
        }


        // A new listener is made for each bound row and captures that row's final positions.
        heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("HEART CLICKED" ,"yes");
                // Both positions must be stored before the web call, because callWebserviceforAdd
                // and callWebserviceforRemove read these fields rather than taking parameters.
                currentPosition=childPosition;
                currentGroup=groupPosition;
                // The current flag picks the action: true sends a delete and clears the flag,
                // false sends an add and sets it.
                if (_listDataHeader.get(currentGroup).lst.get(currentPosition).getStatus()){
                    callWebserviceforRemove();
                    _listDataHeader.get(currentGroup).lst.get(currentPosition).FavStatus = false;
                    Toast.makeText(_context, "Removed From Favourites",Toast.LENGTH_SHORT).show();
                    // The flag is changed right after the asynchronous request is started, not in
                    // its callback, so the heart redraws at once whatever the server later
                    // returns.
                    notifyDataSetChanged();
                }
                else{
                    callWebserviceforAdd();
                    _listDataHeader.get(currentGroup).lst.get(currentPosition).FavStatus=true;
                    Toast.makeText(_context, "Added to Favourites",Toast.LENGTH_SHORT).show();
                    notifyDataSetChanged();
                }

            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataHeader.get(groupPosition).lst.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = ((DataCategory) getGroup(groupPosition)).getCourseCategoryname();
        // Group headers, unlike child rows, reuse convertView and only inflate when there is none.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }




        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.groupTV);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they cannot be stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Builds a GET request from the stored user id, the selected college's id and the CourseID at
     * currentGroup and currentPosition, and sends it asynchronously to the add-course endpoint
     * along with an APPID.
     */
    public void callWebserviceforAdd() {
        RequestParams params = new RequestParams();
        // The user id comes from TinyDB storage under Constants.idUser.
        String UserID = TinyDB.getInstance(_context).getString(Constants.idUser);
        params.put("UserID", UserID);
        params.put("CollegeID", StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getId());
        params.put("CourseID",StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getCourseList().get(currentGroup).lst.get(currentPosition).getCourseID());
        params.put("APPID", "APP_ID_PLACEHOLDER");
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.portal.example/API/Colleges_Courses/CollegesAndServices.asmx/AddCourseByAPPID",
                params, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        if (progressBar1 != null)
                            progressBar1.dismiss();
                        boolean sts = false;
                        try {
                            // The reply is expected to be JSON with a boolean "Status"; a body
                            // that fails to parse only prints a stack trace.
                            JSONObject json=new JSONObject(response);
                            sts = json.getBoolean("Status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String response,
                                          Throwable throwable) {


                        // Failures are reported by toast: 404 and 500 get their own messages and
                        // any other code gets the generic connectivity message.
                        if (statusCode == 404) {
                            Toast.makeText(_context,
                                    "Requested resource not found",
                                    Toast.LENGTH_LONG).show();
                        } else if (statusCode == 500) {
                            Toast.makeText(_context,
                                    "Something went wrong at server end   ",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(_context,
                                    "Unexpected Error occcured! [Most common Error: Device might not be "
                                            + "connected to Internet or remote server is not up and running]",
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });

    }


    /**
     * Same request shape as callWebserviceforAdd without the APPID parameter, sent to the
     * delete-course endpoint; it also depends on currentGroup and currentPosition having been set
     * by the heart click.
     */
    public void callWebserviceforRemove() {
        RequestParams params = new RequestParams();
        String UserID = TinyDB.getInstance(_context).getString(Constants.idUser);
        params.put("UserID", UserID);
        params.put("CollegeID", StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getId());
        params.put("CourseID",StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getCourseList().get(currentGroup).lst.get(currentPosition).getCourseID());
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.portal.example/API/Colleges_Courses/CollegesAndServices.asmx/DeleteCourse",
                params, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {

                        boolean sts = false;
                        try {
                            JSONObject json=new JSONObject(response);
                            sts = json.getBoolean("Status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String response,
                                          Throwable throwable) {
                        // Here progressBar2 is dismissed only in the failure path.
                        if (progressBar2 != null) {
                            progressBar2.dismiss();
                        }
                        if (statusCode == 404) {
                            Toast.makeText(_context,
                                    "Requested resource not found",
                                    Toast.LENGTH_LONG).show();
                        } else if (statusCode == 500) {
                            Toast.makeText(_context,
                                    "Something went wrong at server end   ",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(_context,
                                    "Unexpected Error occcured! [Most common Error: Device might not be "
                                            + "connected to Internet or remote server is not up and running]",
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });

    }
}
