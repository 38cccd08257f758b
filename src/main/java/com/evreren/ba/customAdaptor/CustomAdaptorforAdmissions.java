/*
 * Builds one ListView row per DataAdmission, showing the college image and name, a start date, an
 * optional last date, and an admission thumbnail whose progress indicator is hidden once Glide
 * finishes. The thumbnail load is asynchronous, so its listener runs after getView has returned
 * and may already have built other rows. That is why the listener captures per-row final copies
 * and does not read the adapter's shared view fields. Rows are inflated fresh on each call, so no
 * view state carries over from one position to another.
 */
package com.evreren.ba.customAdaptor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.DataAdmission;

import java.util.ArrayList;

public class CustomAdaptorforAdmissions extends BaseAdapter {
    private Context context;
    private ArrayList<DataAdmission> myDataList;
    /**
     * Shared by all rows and overwritten by every getView call, so at any moment they point only
     * at the most recently built row's views.
     */
    LinearLayout linearLayout, progressbar;
    ImageView addImage;

    public CustomAdaptorforAdmissions(ArrayList<DataAdmission> myDataList, Context c) {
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
        // A new row is inflated on every call and convertView is ignored, so each row starts from
        // the layout's defaults.
        View v = View.inflate(context, R.layout.customadaptor_foradmission, null);
        linearLayout = v.findViewById(R.id.layout);

        ImageView imageView;
        TextView txtView, startDateTv;
        imageView = v.findViewById(R.id.custom_listviewIV);
        txtView = v.findViewById(R.id.custom_listviewMainTv);

        addImage = v.findViewById(R.id.CustomAdaptorForAdmission_IVAdd);
        startDateTv = v.findViewById(R.id.CustomAdaptorForAdmission_TVStartDate);
        progressbar = v.findViewById(R.id.progressbar);


        // Appending to "" turns a null college image into the text "null" rather than throwing;
        // spaces then become %20 before Glide loads it.
        String Url = "";
        Url += myDataList.get(position).getCollegeImage();
        Url = Url.replaceAll(" ", "%20");
        Glide.with(context).load(Url).into(imageView);

        String addImageUrl = "";
        addImageUrl += myDataList.get(position).getAdmissionThumb();
        addImageUrl = addImageUrl.replaceAll(" ", "%20");
        // keep this row's views, the fields are overwritten by later rows
        final LinearLayout rowProgressbar = progressbar;
        final ImageView rowAddImage = addImage;
        // Both success and failure hide this row's progress indicator and show its thumbnail view;
        // returning false lets Glide go on to set the loaded or error drawable on the target
        // itself.
        Glide.with(context).load(addImageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                rowProgressbar.setVisibility(View.INVISIBLE);
                rowAddImage.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                rowProgressbar.setVisibility(View.INVISIBLE);
                rowAddImage.setVisibility(View.VISIBLE);
                return false;
            }


        }).into(addImage);
        txtView.setText(myDataList.get(position).getCollegeName());

        // For a start date value X the text reads "Dated: X".
        String date = "";
        date += "Dated: ";
        date += myDataList.get(position).getStartDate();
        startDateTv.setText(date + "");

        TextView lastDateTv;
        lastDateTv = v.findViewById(R.id.CustomAdaptorForAdmission_TVLastDate);
        // The literal "N/A" marks a missing last date and hides that view. getLastDate must not be
        // null, since equals is called on it.
        if (!myDataList.get(position).getLastDate().equals("N/A")) {
            lastDateTv.setText("Last Date: " + myDataList.get(position).getLastDate());
        } else {
            // GONE also frees the view's space, so the row closes up around the missing last date.
            lastDateTv.setVisibility(View.GONE);
        }
        TextView tv1, tv2, tv3, tv4;
        tv1 = v.findViewById(R.id.custom_listviewFirstTv);
        tv2 = v.findViewById(R.id.custom_listviewSecondTv);
        tv3 = v.findViewById(R.id.custom_listviewThirdTv);
        tv4 = v.findViewById(R.id.custom_listviewFourthTv);


        return v;
    }

}
