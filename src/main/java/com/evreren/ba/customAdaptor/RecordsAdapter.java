/*
 * Binds ClassStudyDs items to reused RecyclerView holders that show a name and an image, and
 * reports taps on a row's container to an OnListItemClickedListener. That listener is given at
 * construction and can be replaced later through the setter. LoadData swaps in a whole new list
 * and tells the RecyclerView that everything changed, so every visible holder is bound again.
 */
package com.evreren.ba.customAdaptor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.ClassStudyDs;

import java.util.ArrayList;

public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.ViewHolder> {


    private ArrayList<ClassStudyDs> data;

    OnListItemClickedListener listener;


    public RecordsAdapter(ArrayList<ClassStudyDs> data, OnListItemClickedListener lis) {


        this.data = data;
        this.listener = lis;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_records, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        viewHolder.txt.setText(data.get(i).getName());

        // A new click listener is set on every bind, which replaces whatever a reused holder was
        // given for its earlier position. The captured i is the position at bind time. The
        // listener field is read only when the tap happens, so it must be non-null by then.
        viewHolder.relative_layout_subjectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnReply(i, data.get(i));


            }
        });



        // getImg must not return null, since replaceAll is called on it directly; spaces become
        // %20.
        String Url = data.get(i).getImg();
        Url = Url.replaceAll(" ", "%20");

        // An empty address loads nothing, and clears what the recycled holder showed before.
        if (!Url.equals("")) {
            // The placeholder drawable is shown in the image view while the load is in progress.
            Glide.with(viewHolder.img.getContext()).load(Url)
                    .placeholder(R.drawable.ic_arrow_back_nav)
                    .into(viewHolder.img);
        } else {
            Glide.with(viewHolder.img.getContext()).clear(viewHolder.img);
        }

    }

    public interface OnListItemClickedListener {
        void OnReply(int position, ClassStudyDs ds);
    }

    public void setOnListItemClickedListener(OnListItemClickedListener l) {
        this.listener = l;
    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    /**
     * Keeps the new list by reference rather than copying it. Later changes to lst reach the
     * RecyclerView only after another notify call.
     */
    public void LoadData(ArrayList<ClassStudyDs> lst) {
        this.data = lst;
        notifyDataSetChanged();
    }

    /**
     * Looks up the image, name and tappable container once per holder, so onBindViewHolder only
     * sets their values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView txt;
        LinearLayout relative_layout_subjectItem;

        ViewHolder(View view) {
            super(view);

            img = view.findViewById(R.id.listItemImg);
            txt = view.findViewById(R.id.listItemTxt);
            relative_layout_subjectItem = view.findViewById(R.id.subject_container);


        }

    }

}
