/*
 * Shows ClassStudyDs items as numbered rows, with no other item data displayed. A tap on a row's
 * layout goes to the listener set through setOnListItemClickedListener. The constructor takes no
 * listener, so the setter must run before any row is tapped.
 */
package com.evreren.ba.customAdaptor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evreren.ba.R;
import com.evreren.ba.dataStructures.ClassStudyDs;

import java.util.ArrayList;

public class RecordsLinearAdapter extends RecyclerView.Adapter<RecordsLinearAdapter.ViewHolder> {


    private ArrayList<ClassStudyDs> data;

    OnListItemClickedListener listener;


    public RecordsLinearAdapter(ArrayList<ClassStudyDs> data) {


        this.data = data;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_records_linear, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // Numbering starts at 1: position 0 shows "1" and position 4 shows "5". i + 1 is added
        // first because + works left to right, and only then is the result turned into a string.
        viewHolder.txt1.setText(i + 1 + "");
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives it. The position and item are the ones bound to this holder.
        viewHolder.layout.setOnClickListener((view) -> {
            {
                listener.OnReply(i, data.get(i));
            }

        });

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
     * Only the layout and the first text view are looked up; txt2 is never assigned here.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt1, txt2;
        LinearLayout layout;

        ViewHolder(View view) {
            super(view);

            layout = view.findViewById(R.id.listItemLinearLayout);
            txt1 = view.findViewById(R.id.listItemLinearTxt1);


        }

    }

}
