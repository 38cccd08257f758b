/*
 * Drives a RecyclerView of past-paper subjects and reports taps to a host-supplied listener. A row
 * tap goes to onItemClick, and a tap on the download icon goes to readyToDownload. The icon is
 * hidden once isBoolDownloadImage is true. The host replaces the whole list through LoadNewData
 * and can look up a row's subject by position.
 */
package com.evreren.ba.customAdaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.SubjectListDM;

import java.util.ArrayList;
import java.util.List;

/**
 * Past-paper subjects: image and name; a tap opens the subject, the download icon (shown until the
 * subject is downloaded) asks for its papers to be stored for offline use.
 */
public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.ViewHolder> {

    private final Context context;
    private final DownloadSubjectData listener;
    /**
     * Starts empty, so the count is 0 before the first load. LoadNewData keeps the given list
     * itself rather than a copy.
     */
    private List<SubjectListDM> data = new ArrayList<>();

    /**
     * Both callbacks receive the subject bound to the tapped row, plus its adapter position at the
     * time of the tap.
     */
    public interface DownloadSubjectData {
        void readyToDownload(int position, SubjectListDM subjectListDM);

        void onItemClick(View view, SubjectListDM subjectListDM, int position);
    }

    public SubjectListAdapter(Context context, DownloadSubjectData listener) {
        this.context = context;
        this.listener = listener;
    }

    public void LoadNewData(List<SubjectListDM> list) {
        this.data = list;
        // Every row is rebound, since the new list may differ from the old one in length and
        // order.
        notifyDataSetChanged();
    }

    public SubjectListDM getDataObject(int position) {
        return data.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SubjectListDM subject = data.get(position);
        holder.name.setText(subject.getName());
        // Without an image no load is requested. Otherwise spaces become %20, e.g. "a b.png"
        // becomes "a%20b.png".
        if (subject.getImage() != null && !subject.getImage().isEmpty()) {
            Glide.with(context).load(subject.getImage().replace(" ", "%20")).into(holder.image);
        }
        // Visibility is set both ways because holders are recycled, and a reused row would
        // otherwise keep its previous subject's state.
        holder.download.setVisibility(subject.isBoolDownloadImage() ? View.GONE : View.VISIBLE);
        // getAdapterPosition is read at tap time, so the index stays right after rows move. It is
        // -1 (NO_POSITION) while the row is being removed.
        holder.download.setOnClickListener(v -> listener.readyToDownload(holder.getAdapterPosition(), subject));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, subject, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image, download;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_subject);
            name = view.findViewById(R.id.tv_subject_name);
            download = view.findViewById(R.id.iv_download);
        }
    }
}
