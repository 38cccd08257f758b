/*
 * Shows a list footer whose progress bar and error text follow a RequestState. The error text
 * doubles as the retry control, wired once when the holder is created.
 */
package com.evreren.ba.KotlinClasses.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.R

class ListFooterViewHolder(view: View) : RecyclerView.ViewHolder(view), ViewBinder<RequestState> {

    override fun bind(item: RequestState) {
        // INVISIBLE keeps the views' space reserved. Any state other than LOADING or ERROR hides
        // both views.
        itemView.findViewById<ProgressBar>(R.id.progress_bar).visibility = if (item == RequestState.LOADING) View.VISIBLE else View.INVISIBLE
        itemView.findViewById<TextView>(R.id.txt_error).visibility = if (item == RequestState.ERROR) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        fun create(retry: () -> Unit, parent: ViewGroup): ListFooterViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_list_footer, parent, false)
            // The listener is attached here rather than in bind, so it survives recycling without
            // being re-added.
            view.findViewById<TextView>(R.id.txt_error).setOnClickListener { retry() }
            return ListFooterViewHolder(view)
        }
    }
}
