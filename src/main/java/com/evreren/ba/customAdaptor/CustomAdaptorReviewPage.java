/*
 * Adapter that renders one review per row: name, date, an optional comment, an overall rating
 * shown both as a number and as stars, and four sub-ratings. All five star bars have their filled
 * layer tinted the same green.
 */
package com.evreren.ba.customAdaptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evreren.ba.R;
import com.evreren.ba.dataStructures.reviewDataStruture;

import java.util.ArrayList;

public class CustomAdaptorReviewPage extends BaseAdapter {

    private Context context;
    private ArrayList<reviewDataStruture> myDataList;

    public CustomAdaptorReviewPage(ArrayList<reviewDataStruture> data, Context context) {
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
        // Every call inflates a new row view, so no state carries over between positions.
        View itemView = View.inflate(context, R.layout.customlistview_review, null);
        TextView Name,Date,Comments;
        RatingBar Academics_RB,Facilities_RB,Affordability_RB,JobPlacement_RB,RatingBar;
        Name = (TextView) itemView.findViewById(R.id.customListview_ReviewName);
        Date = (TextView) itemView.findViewById(R.id.customListview_ReviewDate);
        Comments = (TextView) itemView.findViewById(R.id.customListview_ReviewComments);

        RatingBar = (RatingBar) itemView.findViewById(R.id.customListview_ReviewMainRatingBar);
        TextView RatingNumber = (TextView) itemView.findViewById(R.id.customListview_ReviewMainRatingNumber);



        Academics_RB = (RatingBar) itemView.findViewById(R.id.customListview_AcademicsRb);
        Facilities_RB = (RatingBar) itemView.findViewById(R.id.customListview_facilitiesRb);
        Affordability_RB = (RatingBar) itemView.findViewById(R.id.customListview_affordabilitiesRb);
        JobPlacement_RB = (RatingBar) itemView.findViewById(R.id.customListview_jobPlacementRb);

        Name.setText(myDataList.get(position).getName());
        Date.setText(myDataList.get(position).getDated());
        // An empty comment hides the comment view entirely (GONE) so that it takes no space.
        if(!myDataList.get(position).getComment().equals("")){
            Comments.setVisibility(View.VISIBLE);
            Comments.setText(myDataList.get(position).getComment());
        }
        else
            Comments.setVisibility(View.GONE);



        // The overall rating is written into the TextView and then read back and parsed with
        // Float.parseFloat, so it must read as a number such as "4.5"; non-numeric text throws
        // NumberFormatException.
        RatingNumber.setText(myDataList.get(position).getRating());
        RatingBar.setRating(Float.parseFloat(RatingNumber.getText().toString()));


        // Each sub-rating goes straight to its bar; RatingBar clamps values beyond its star count.
        Academics_RB.setRating(myDataList.get(position).getAcademics());
        Facilities_RB.setRating(myDataList.get(position).getFacilities());
        Affordability_RB.setRating(myDataList.get(position).getAfford());
        // After the ratings are set, layer 2 of each bar's progress LayerDrawable (the
        // filled-stars layer in RatingBar's standard drawable) is tinted with SRC_ATOP, which
        // recolours the stars while keeping their shape.
        JobPlacement_RB.setRating(myDataList.get(position).getJobPlacement());

        ((LayerDrawable) RatingBar.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);
        ((LayerDrawable) Academics_RB.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);
        ((LayerDrawable) Facilities_RB.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);
        ((LayerDrawable) Affordability_RB.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);
        ((LayerDrawable) JobPlacement_RB.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);

        return itemView;
    }
}
