/*
 * Shows IntroDs items as cards with a title and an image. A tap on a card goes to the listener set
 * through setOnListItemClickedListener, with the position and item bound at the time. Images load
 * through the Context given to the constructor rather than through the holder's view.
 */
package com.evreren.ba.customAdaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.IntroDs;

import java.util.ArrayList;

public class RecyclerAdapter_PlacesList extends RecyclerView.Adapter<RecyclerAdapter_PlacesList.ViewHolder> {

    // write instance variable for your data
    private ArrayList<IntroDs> data;
    /**
     * Glide ties its image requests to this Context, so they follow its lifecycle rather than that
     * of the individual row views.
     */
    Context context;
    OnListItemClickedListener listener;

    public RecyclerAdapter_PlacesList(ArrayList<IntroDs> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate your specified layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlistplaces, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // bind your data to the views of each item in the list
        holder.txtViewTitle.setText(data.get(position).getTitle());


        // A fresh click listener is set on each bind. The listener field is read at tap time and
        // must have been set by then.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnReply(position, data.get(position));


            }
        });

        // Appending to "" turns a null image into the text "null" instead of throwing; spaces then
        // become %20.
        String imgUrl = "";
        imgUrl += data.get(position).getImage();
        imgUrl = imgUrl.replaceAll(" ", "%20");


        Glide.with(context).load(imgUrl).into(holder.imageView);



    }

    public interface OnListItemClickedListener {
        void OnReply(int position, IntroDs ds);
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
     * This is an inner, non-static class, so every holder keeps a reference to its adapter
     * instance. It caches the title, image and card views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtViewTitle;
        public ImageView imageView;
        public CardView cardView;


        public ViewHolder(View itemView) {
            super(itemView);
            // store views as variable
            txtViewTitle = itemView.findViewById(R.id.listPlaceName);
            imageView = itemView.findViewById(R.id.listPlaceImage);
            cardView = itemView.findViewById(R.id.card_view);


        }

    }
}
