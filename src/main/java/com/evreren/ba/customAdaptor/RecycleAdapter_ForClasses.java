/*
 * Shows each ClassesDS as a single image tile. A tap on that image goes to the listener set
 * through setOnListItemClickedListener, together with the position and item bound to the holder at
 * the time.
 */
package com.evreren.ba.customAdaptor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.ClassesDS;

import java.util.ArrayList;

public class RecycleAdapter_ForClasses extends RecyclerView.Adapter<RecycleAdapter_ForClasses.ViewHolder> {

    // write instance variable for your data
    private ArrayList<ClassesDS> data;
    /**
     * Set only through the setter and read at tap time, so it must be assigned before any image is
     * tapped.
     */
    OnListItemClickedListener listener;


    public RecycleAdapter_ForClasses(ArrayList<ClassesDS> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // inflate your specified layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listadapter_classes, null);


        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // bind your data to the views of each item in the list


        holder.imgViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time; each bind sets a fresh click listener
                // on the reused holder.
                listener.OnReply(position, data.get(position));
            }
        });


        // getImage must not return null; spaces are encoded, so "my class.png" becomes
        // "my%20class.png". The load runs for every value, and into replaces any earlier request
        // on the reused holder's image view.
        String img = data.get(position).getImage();
        img = img.replaceAll(" ", "%20");


        Glide.with(holder.imgViewIcon.getContext()).load(img).into(holder.imgViewIcon);


    }

    public interface OnListItemClickedListener {
        void OnReply(int position, ClassesDS ds);
    }

    public void setOnListItemClickedListener(OnListItemClickedListener l) {
        this.listener = l;
    }

    @Override
    public int getItemCount() {
        // return the number of list items
        return data.size();
    }

    /**
     * Holds the one image view per tile, looked up once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgViewIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            // store views as variable
            imgViewIcon = itemView.findViewById(R.id.imageViewRv);



        }

    }
}
