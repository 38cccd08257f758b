/*
 * RecyclerView adapter that shows boards as cards with a thumbnail and a name. It builds each
 * thumbnail address from a base URL and sends card taps to a listener that the host registers.
 * When a card is tapped, it creates an interstitial ad object with the ad unit id from resources
 * and then calls the listener with the position and board.
 */
package com.evreren.ba.customAdaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.BoardDs;

import java.util.ArrayList;

public class CustomAdaptor_Boards extends RecyclerView.Adapter<CustomAdaptor_Boards.ViewHolder> {

    private ArrayList<BoardDs> data;
    /**
     * Prefix for board thumbnails whose image names are not already full addresses.
     */
    public static final String BASE_URL_BOARD_THUMBNAIL = "https://data.portal.example/ResultApp/board/";
    OnListItemClickedListener listener;
    Context context;
    /**
     * Reused for each bind; it only holds the address for the current onBindViewHolder call.
     */
    String img = "";
    private InterstitialAd mInterstitialAd;

    public CustomAdaptor_Boards(ArrayList<BoardDs> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public CustomAdaptor_Boards.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Inflating with a null root means the layout's root layout_ parameters are not resolved
        // against the parent.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_boards, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(CustomAdaptor_Boards.ViewHolder holder, int position) {
        // A name that already contains the base URL is used as is; otherwise the base is
        // prepended. For example "state board.png" becomes the base plus "state%20board.png". In
        // both cases spaces become %20.
        if (data.get(position).getImageName().contains(BASE_URL_BOARD_THUMBNAIL)) {
            img = data.get(position).getImageName();
            img = img.replaceAll(" ", "%20");
        } else {
            img = BASE_URL_BOARD_THUMBNAIL + data.get(position).getImageName();
            img = img.replaceAll(" ", "%20");
        }

        Glide.with(context)
                .load(img)
                .into(holder.imageView);
        holder.textView.setText(data.get(position).getName());
        // The lambda captures this bind's position. listener is only assigned through
        // setOnListItemClickedListener, so the host must call it before any card can be tapped.
        holder.card_view.setOnClickListener(v -> {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(context.getString(R.string.appid_ad));
            listener.OnReply(position, data.get(position));
        });

    }

    /**
     * Stores the single callback that all card taps go to; a later call replaces the earlier one.
     */
    public void setOnListItemClickedListener(OnListItemClickedListener listenerReply) {
        listener = listenerReply;


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Callback receiving the tapped adapter position and its BoardDs.
     */
    public interface OnListItemClickedListener {
        public void OnReply(int pos, BoardDs object);
    }

    /**
     * Holds the thumbnail, the name and the clickable card layout looked up once when the holder
     * is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView textView;
        public RelativeLayout card_view;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            card_view = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
            textView = (TextView) itemView.findViewById(R.id.textView);
        }
    }
}
