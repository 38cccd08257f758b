/*
 * Shows year strings with at most one row highlighted. A tap stores the row in selected, rebinds
 * all rows so the old highlight clears, then passes the year and its index to the listener. The
 * host swaps the whole list through LoadNewData.
 */
package com.evreren.ba.customAdaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evreren.ba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of past-paper years; the tapped year is highlighted and handed to the listener.
 */
public class YearListAdapter extends RecyclerView.Adapter<YearListAdapter.ViewHolder> {

    private final Context context;
    private final SelectedYearInterface listener;
    private List<String> years = new ArrayList<>();
    /**
     * -1 means nothing is selected, so no row is highlighted at first. LoadNewData does not reset
     * it, so after new data the same index stays highlighted.
     */
    private int selected = -1;

    public interface SelectedYearInterface {
        void onYearClick(String year, int position);
    }

    public YearListAdapter(Context context, SelectedYearInterface listener) {
        this.context = context;
        this.listener = listener;
    }

    public void LoadNewData(List<String> years) {
        this.years = years;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_year, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.year.setText(years.get(position));
        // Both colours are set on every bind so that a recycled holder does not keep a highlight
        // from another year.
        holder.year.setBackgroundColor(position == selected ? Color.parseColor("#eff2ff")
                : context.getResources().getColor(R.color.md_white_1000));
        holder.year.setOnClickListener(v -> {
            selected = holder.getAdapterPosition();
            // A full redraw repaints both the old and the new row. For example, choosing row 2
            // after row 0 clears row 0 and colours row 2, and only then is the listener told.
            notifyDataSetChanged();
            listener.onYearClick(years.get(selected), selected);
        });
    }

    @Override
    public int getItemCount() {
        return years.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView year;

        ViewHolder(View view) {
            super(view);
            year = view.findViewById(R.id.tv_year);
        }
    }
}
