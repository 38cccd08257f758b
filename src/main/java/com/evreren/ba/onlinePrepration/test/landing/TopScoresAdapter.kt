/*
 * Renders top-score rows through ListAdapter. Callers hand it whole lists with submitList, and
 * DiffUtil works out row changes on a background thread.
 */
package com.evreren.ba.onlinePrepration.test.landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evreren.ba.R
import com.evreren.ba.dataStructures.RecentScoresDS

/**
 * Top-score rows: name and city, obtained / total marks.
 */
class TopScoresAdapter : ListAdapter<RecentScoresDS, TopScoresAdapter.ScoreVH>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreVH =
        ScoreVH(LayoutInflater.from(parent.context).inflate(R.layout.item_top_score, parent, false))

    override fun onBindViewHolder(holder: ScoreVH, position: Int) {
        val score = getItem(position)
        holder.name.text = "${score.name} (${score.city})"
        // Marks are shown as obtained over total, so 18 and 20 read "18/20".
        holder.marks.text = "${score.obtainMarks}/${score.totalMarks}"
    }

    class ScoreVH(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.txt_score_name)
        val marks: TextView = view.findViewById(R.id.txt_score_marks)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<RecentScoresDS>() {
            // Items count as the same only when they are the same object, so each newly parsed
            // list is treated as all new rows. Contents are compared with RecentScoresDS.equals.
            override fun areItemsTheSame(oldItem: RecentScoresDS, newItem: RecentScoresDS) = oldItem === newItem
            override fun areContentsTheSame(oldItem: RecentScoresDS, newItem: RecentScoresDS) = oldItem == newItem
        }
    }
}
