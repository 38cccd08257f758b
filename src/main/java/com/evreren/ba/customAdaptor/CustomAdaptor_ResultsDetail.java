/*
 * Feeds a ListView with one row per ResultDetailDs, building a fresh custom_resultdashboard row on
 * each getView call and filling in its expected date, heading, class image and, for one status, a
 * clock icon. The list given to the constructor is kept by reference, so count, items and
 * positions follow whatever that list holds when the view asks.
 */
package com.evreren.ba.customAdaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.ResultDetailDs;

import java.util.ArrayList;

public class CustomAdaptor_ResultsDetail extends BaseAdapter {
    private Context context;
    private ArrayList<ResultDetailDs> myDataList;


    public CustomAdaptor_ResultsDetail(ArrayList<ResultDetailDs> myDataList, Context c) {
        this.myDataList = myDataList;
        this.context = c;


    }


    @Override
    public int getCount() {
        return myDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return myDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so rows are never reused
        // and each call rebuilds all of its views.
        View v = View.inflate(context, R.layout.custom_resultdashboard, null);
        RelativeLayout rl;
        rl = v.findViewById(R.id.rl);

        TextView dateTv, titleTv;
        dateTv = v.findViewById(R.id.dateTv);
        titleTv = v.findViewById(R.id.titleTv);


        ImageView cIV, statusIV;
        cIV = v.findViewById(R.id.classImageView);
        statusIV = v.findViewById(R.id.statusImageView);

        // Only status 2 swaps in the clock icon; any other status keeps whatever image the layout
        // defines.
        if (myDataList.get(position).getStatusID() == 2) {
            statusIV.setImageResource(R.drawable.icon_clock_white);
        }

        // getClassImage must not return null, because replaceAll is called on it directly; spaces
        // become %20, so "class one.png" loads as "class%20one.png".
        String Url = myDataList.get(position).getClassImage();
        Url = Url.replaceAll(" ", "%20");

        Glide.with(context).load(Url).into(cIV);

        dateTv.setText(myDataList.get(position).getExpectedDate());
        titleTv.setText(myDataList.get(position).getHeading());


        return v;
    }

}
