/*
 * Shows the college at index StaticData.counchingCenterPosition of the shared
 * StaticData.myMainDataList: name, rating, image and its course groups in an expandable list with
 * every group opened. Each handler reads that same entry again when it runs instead of keeping a
 * copy, so the list and the index must stay valid while the screen is shown. The icons hand off to
 * other apps or screens: a map view of the stored coordinates, a phone call that first goes
 * through a runtime permission request on Android 6.0 and later, an email composer, and the review
 * screen. Tapping a course that has a description opens it as an HTML-formatted dialog.
 */
package com.evreren.ba.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evreren.ba.AnalyticsApp;
import com.evreren.ba.R;
import com.evreren.ba.customAdaptor.CustomAdaptorDetailPage;
import com.evreren.ba.dataStructures.StaticData;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailsPage extends AppCompatActivity
{
    Toolbar toolbar;
    TextView collegeName;
    TextView rating;
    ImageView country;
    RatingBar ratingBar;
    LinearLayout ll;
    ExpandableListView listView;
    ActionBar actionBar;
    CustomAdaptorDetailPage customAdaptorDetailPage;
    ImageView location;
    ImageView phone,review,email;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_detailspage);

        // Sets the screen name on the shared tracker, then records one Viewed event under the
        // CollegeDetails category each time the screen is created.
        Tracker mTracker=((AnalyticsApp)getApplication()).getDefaultTracker();
        mTracker.setScreenName("CollegeDetails");
        mTracker.send(new HitBuilders.EventBuilder().setCategory("CollegeDetails").setAction("Viewed").build());

        toolbar=(Toolbar)findViewById(R.id.activity_DetailPagetoolbar);
        setSupportActionBar(toolbar);
        actionBar=getSupportActionBar();
        if(actionBar!=null) {
            actionBar.setTitle(" College Detail");
            actionBar.setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        collegeName=(TextView)findViewById(R.id.custom_listviewMainTv);
        rating=(TextView)findViewById(R.id.custom_listviewRating);
        country=(ImageView) findViewById(R.id.custom_listviewIV);
        ratingBar=(RatingBar)findViewById(R.id.custom_listviewRatingBar);
        location=(ImageView)findViewById(R.id.detiailsPageLocationIv);
        phone=(ImageView) findViewById(R.id.detiailsPagePhoneIv);
        review=(ImageView) findViewById(R.id.detiailsPageReviewIv);
        email=(ImageView)findViewById(R.id.detiailsPageEmailIv);

        ll=(LinearLayout)findViewById(R.id.custom_listviewLinearLay);
        listView=(ExpandableListView)findViewById(R.id.activity_DetailsPageLV);


        // Views are filled and the course adapter set before any click handler is attached.
        setDataInViews();


        location.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String lat=StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getLatitute();

                String longi=StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getLongitude();

                // Builds a geo URI centred on the stored coordinates whose query puts the college
                // name on the pin, e.g. latitude 31.5, longitude 74.3 and name X give
                // geo:31.5,74.3?q=31.5,74.3(X).
                Uri gmmIntentUri = Uri.parse("geo:"+lat+","+longi+"?q="+lat+","+longi+"("+StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getName()+")");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // The intent is tied to one maps package; if nothing on the device resolves it,
                // the tap does nothing.
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The call is placed only through checkPermissions, which may first ask for
                // permissions and leave the call to onRequestPermissionsResult.
                checkPermissions();

            }
        });


        review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the review screen without passing any extras.
                Intent intent=new Intent(ActivityDetailsPage.this,ActivityReviewPage.class);
                startActivity(intent);
            }
        });
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                try
                {
                    // ACTION_SENDTO with a mailto URI limits the choice to email apps; any
                    // exception, such as no app to handle it, shows a toast instead of crashing.
                    Intent iEmail = new Intent(Intent.ACTION_SENDTO);
                    iEmail.setType("text/plain");
                    iEmail.putExtra(Intent.EXTRA_SUBJECT, "Information Required (Via App) ");
                    iEmail.putExtra(Intent.EXTRA_TEXT, "");
                    iEmail.setData(Uri.parse("mailto:"+StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getEmail()));
                    iEmail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(iEmail);
                }
                catch (Exception e)
                {
                    Toast.makeText(getApplicationContext(),"Something Wrong Please Try Again",Toast.LENGTH_SHORT).show();
                }

            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
               // Empty Description Check
                if(!StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getCourseList().get(groupPosition).lst.get(childPosition).getDescription().equals(""))
                {
                    // Only courses with a non-empty description get a dialog; the description is
                    // rendered as HTML, and since the dialog is not cancelable it closes only
                    // through Ok.
                    new AlertDialog.Builder(ActivityDetailsPage.this)
                            .setTitle(StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getCourseList().get(groupPosition).lst.get(childPosition).getCourseName())
                            .setMessage(Html.fromHtml(StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getCourseList().get(groupPosition).lst.get(childPosition).getDescription()))
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                }
                            }).create().show();
                }


                // Returning false leaves the click unconsumed, so the list's default handling
                // still runs.
                return false;
            }
        });

    }

    public void setDataInViews()
    {
        collegeName.setText(StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getName());
        rating.setText(""+StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getRating());
        ratingBar.setRating(StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getRating());
        String imageUrl= ""+StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getImage();
        // A rating of exactly 0.0 hides the whole rating row, treating it as no rating rather than
        // showing empty stars.
        if(0.0==StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getRating())
        {
            ll.setVisibility(View.GONE);
        }
        // Index 2 of the rating bar's layered drawable is the progress layer, i.e. the filled
        // stars; only that layer gets the colour filter.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);
        String encodedUrl = imageUrl.replaceAll(" ", "%20");
        Glide.with(getApplicationContext()).load(encodedUrl).into(country);

        // The adapter receives the college's course groups; expanding each index from 0 to size
        // minus 1 opens every group, and an empty course list expands nothing.
        customAdaptorDetailPage=new CustomAdaptorDetailPage(StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getCourseList(),ActivityDetailsPage.this);
        listView.setAdapter(customAdaptorDetailPage);

        for (int i=0; i <StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getCourseList().size(); i++)
        {
            listView.expandGroup(i);
        }

    }

    /**
     * Every menu item, including the Up arrow, is handled as a back press.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * On API 23 and later it collects whichever of the two permissions are not yet granted and
     * requests them together with request code 1; the call is placed here only when none are
     * missing. Below API 23 permissions are granted at install time, so it calls directly.
     */
    private void checkPermissions()
    {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int x=0;
            List<String> missingPermissions=new ArrayList<>();

            if(checkSelfPermission(android.Manifest.permission.INTERNET)!= PackageManager.PERMISSION_GRANTED){
                missingPermissions.add(android.Manifest.permission.INTERNET);
            }
            if(checkSelfPermission(android.Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                missingPermissions.add(android.Manifest.permission.CALL_PHONE);
            }
            if(missingPermissions.size()>0)
            {
                // Copies the missing list into an array for requestPermissions, e.g. only
                // CALL_PHONE missing gives a one-element array.
                String permissions[]=new String[missingPermissions.size()];
                for(String permission: missingPermissions)
                {
                    permissions[x]=permission;
                    x++;
                }
                requestPermissions(permissions,1);
            }
            else
            {

                // ACTION_CALL dials the stored number at once without showing the dialer; any
                // exception from starting it is logged and shown as a toast.
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getPhone()));
                try
                {
                    startActivity(callIntent);
                }
                catch (Exception e)
                {

                    Log.e("Meeeage", ""+e);
                    Toast.makeText(getApplicationContext(),"Something Wrong Please Try Again",Toast.LENGTH_SHORT).show();
                }

            }
        }
        else
        {

            // Same direct call as the granted branch, used on versions without runtime
            // permissions.
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getPhone()));
            try
            {
                startActivity(callIntent);
            }
            catch (Exception e)
            {


                Log.e("Meeeage", ""+e);
                Toast.makeText(getApplicationContext(),"Something Wrong Please Try Again",Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked: if it is granted the call goes ahead, otherwise, or
        // when no results came back, the method returns without calling.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            Log.e("Permission: ", permissions[0] + "was " + grantResults[0]);

        }
        else
        {
            return;
        }
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ StaticData.myMainDataList.get(StaticData.counchingCenterPosition).getPhone()));
        try
        {
            startActivity(callIntent);
        }
        catch (Exception e)
        {
            Log.e("Meeeage", ""+e);
            Toast.makeText(getApplicationContext(),"Something Wrong Please Try Again",Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Advances the shared AnalyticsApp.count on each back press.
        int rem=AnalyticsApp.count++ % 3;
    }
}
