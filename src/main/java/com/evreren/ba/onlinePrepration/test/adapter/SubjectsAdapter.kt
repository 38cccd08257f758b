/*
 * Shows a fixed list of subjects in a RecyclerView. Each row is inflated from item_subject, and
 * Glide loads its image into the row's ImageView. A tap forwards the subject and its position to a
 * listener that can be set after construction.
 */
package com.evreren.ba.onlinePrepration.test.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evreren.ba.KotlinClasses.interfaces.OnListItemClickListener
import com.evreren.ba.R
import com.evreren.ba.dataStructures.onilineprep_model.Subject

/**
 * Subject tiles: image and title; a tap goes to the click listener.
 */
class SubjectsAdapter(private val subjects: List<Subject>) : RecyclerView.Adapter<SubjectsAdapter.SubjectVH>() {
    /**
     * Stays null until setOnListItemClickListener is called, and taps made before then are
     * ignored.
     */
    private var listener: OnListItemClickListener<Subject>? = null

    fun setOnListItemClickListener(listener: OnListItemClickListener<Subject>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectVH =
        SubjectVH(LayoutInflater.from(parent.context).inflate(R.layout.item_subject, parent, false))

    override fun getItemCount(): Int = subjects.size

    override fun onBindViewHolder(holder: SubjectVH, position: Int) {
        val subject = subjects[position]
        holder.title.text = subject.title
        Glide.with(holder.image).load(subject.image).into(holder.image)
        // The click closure captures the subject and position at bind time. The adapter exposes no
        // way to change its list, so these stay valid for the row.
        holder.itemView.setOnClickListener { listener?.onItemClick(subject, position) }
    }

    class SubjectVH(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.img_subject)
        val title: TextView = view.findViewById(R.id.txt_subject_title)
    }
}
