/*
 * List adapter for news items in which each row shows a heading, a date and a thumbnail that Glide
 * loads after spaces in its address are encoded as %20.
 */
package com.evreren.ba.customAdaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.newsDataStucture;

import java.util.ArrayList;

public class CustomAdaptorForNews extends BaseAdapter {

    private Context context;
    private ArrayList<newsDataStucture> myDataList;
    /**
     * Overwritten on each getView call and not read elsewhere in the class.
     */
    ImageView imageView;

    public CustomAdaptorForNews(ArrayList<newsDataStucture> data, Context context) {
        this.myDataList = data;
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position, ignoring convertView.
        View view = View.inflate(context, R.layout.customadaptorfornews, null);
        TextView title,Date;
        title = (TextView) view.findViewById(R.id.titlesss);
        imageView=(ImageView)view.findViewById(R.id.im);
        Date=(TextView)view.findViewById(R.id.date);
        title.setText(myDataList.get(position).getHeading());
        Date.setText(myDataList.get(position).getDate());



        // The "" prefix makes a null thumbnail into "null"; replaceAll then changes "a b.jpg" to
        // "a%20b.jpg" before Glide loads it asynchronously.
        String Imagename=""+myDataList.get(position).getThumbnail();
        String imgUrl=Imagename.replaceAll(" ","%20");


        Glide.with(context)
                .load(imgUrl)
                .into(imageView);

        return view;
    }
}
