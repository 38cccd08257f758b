/*
 * Lists Record items as rows of name and image in a RecyclerView. A tap starts
 * PaperDetailsActivity with the tapped record's id, name, image, address and position as extras.
 * Those extras are written under the keys "id", "name", "img", "URL" and "position", and a reader
 * of the intent has to look them up under the same keys. Unlike the other adapters here, taps are
 * handled in this adapter itself rather than passed to a listener.
 */
package com.evreren.ba.customAdaptor;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.evreren.ba.activities.PaperDetailsActivity;
import com.evreren.ba.dataStructures.Record;

import java.util.ArrayList;

/**
 * One row per Record. A tap opens PaperDetailsActivity directly instead of calling a listener.
 */
public class RecyclerAdapterPastPapers extends RecyclerView.Adapter<RecyclerAdapterPastPapers.ViewHolder> {


    private ArrayList<Record> data;

    public RecyclerAdapterPastPapers(ArrayList<Record> data) {

        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlistpastpapers, null);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder vh, final int position) {

        // getName is shown as the row's text; every bind overwrites the text left by the holder's
        // earlier position.
        vh.txt.setText(data.get(position).getName());


        String img = data.get(position).getImg();
        // getImg must not return null. An empty image loads nothing, and clears any earlier image
        // of the recycled holder.
        if (!img.equals("")) {


            // Appending to "" builds a new string, and its spaces are encoded as %20 before Glide
            // loads it.
            String Url = "";
            Url += img;
            Url = Url.replaceAll(" ", "%20");
            Glide.with(vh.img.getContext()).load(Url).into(vh.img);
        } else {
            Glide.with(vh.img.getContext()).clear(vh.img);
        }


        // The Intent is built from the row's own context, and startActivity is called on that same
        // context. The record is read from data at the bind-time position when the tap happens, so
        // the list must still hold that position then.
        vh.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(vh.layout.getContext(), PaperDetailsActivity.class);
                intent.putExtra("id", data.get(position).id);
                intent.putExtra("name", data.get(position).getName());
                intent.putExtra("img", data.get(position).getImg());
                intent.putExtra("URL", data.get(position).getUrl());
                // The position goes in as an int extra, next to the record's own id.
                intent.putExtra("position",position);


                vh.layout.getContext().startActivity(intent);

            }
        });


    }


    @Override
    public int getItemCount() {

        return data.size();
    }


    /**
     * Caches the row's layout, image and text views; the casts require those ids to be a
     * RelativeLayout, an ImageView and a TextView in itemlistpastpapers.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public ImageView img;
        public TextView txt;

        public ViewHolder(View view) {
            super(view);


            layout = (RelativeLayout) view.findViewById(R.id.listPastPapersLayout);
            img = (ImageView) view.findViewById(R.id.listPastPapersImage);
            txt = (TextView) view.findViewById(R.id.listPastPapersText);

        }

    }


}
