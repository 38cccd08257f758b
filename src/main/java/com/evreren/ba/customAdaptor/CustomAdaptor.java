/*
 * Binds a list of Data colleges to rows of a ListView. Each row shows the image, name, city and
 * rating. The rating bar's filled stars are tinted green, and the whole rating block is hidden
 * when the rating is exactly 0.0. The adapter keeps the list reference it was given and reads it
 * on every count and bind.
 */
package com.evreren.ba.customAdaptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.Data;

import java.util.ArrayList;

/**
 * College rows: image, name, city and rating (the rating block is hidden for 0.0).
 */
public class CustomAdaptor extends BaseAdapter {

    private Context context;
    private ArrayList<Data> myDataList;

    public CustomAdaptor(ArrayList<Data> data, Context context) {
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
        // The position serves as the item id, so an item's id changes if rows before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so no row carries over
        // state set for another college.
        View view = View.inflate(context, R.layout.custom_listview, null);
        TextView name = (TextView) view.findViewById(R.id.custom_listviewMainTv);
        TextView city = (TextView) view.findViewById(R.id.custom_listviewCityTv);
        TextView rating = (TextView) view.findViewById(R.id.custom_listviewRating);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.custom_listviewRatingBar);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.custom_listviewLinearLay);
        ImageView imageView = (ImageView) view.findViewById(R.id.custom_listviewIV);

        Data data = myDataList.get(position);
        name.setText(data.getName());
        city.setText(data.getCityName());
        rating.setText("" + data.getRating());
        ratingBar.setRating(data.getRating());
        ((LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);
        // This only ever hides the block. That is enough because each row is freshly inflated, so
        // a nonzero rating starts with the block visible.
        if (0.0 == data.getRating()) {
            ll.setVisibility(View.GONE);
        }
        // Spaces in the image path become %20, e.g. "my img.png" is loaded as "my%20img.png".
        Glide.with(context).load(data.getImage().replaceAll(" ", "%20")).into(imageView);
        return view;
    }
}
