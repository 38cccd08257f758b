/*
 * Shows a flat list of past-paper groups, one row per group, each labelled with its year, and
 * tints the row tapped last. The caller passes two parallel lists, subjects and year, which share
 * the same index for each row. Tapping a row does three things: it reports the group and position
 * to the listener, stores that position and rebinds every row so the tint moves.
 */
package com.evreren.ba.fragments.past_papers_new_format

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evreren.ba.KotlinClasses.interfaces.OnListItemClickListener
import com.evreren.ba.R
import com.evreren.ba.dataStructures.GroupsDM

class PastPapersListAdapter(
    private val context: Context,
    private val subjects: List<GroupsDM>,
    private val itemListener: OnListItemClickListener<GroupsDM>,
    private val year: List<String>
) : RecyclerView.Adapter<PastPapersListAdapter.SubjectsVH>() {

    /**
     * -1 matches no adapter position, so no row is tinted until the first click.
     */
    private var lastPosition = -1
    interface DummyViewBinder {
        fun bind( year: String,item: GroupsDM)
    }

    class SubjectsVH(itemView: View) : RecyclerView.ViewHolder(itemView),DummyViewBinder {

        private val subjectTitle: TextView = itemView.findViewById(R.id.tv_paper)
        val subjectContainer: ConstraintLayout = itemView.findViewById(R.id.cl)

        override fun bind( year: String,item: GroupsDM) {
            // The title joins the year, question type and type name with single spaces.
            subjectTitle.text = "$year ${item.getQuestionType()} ${item.getTypeName()}"
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectsVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_past_papers_list_new, parent, false)
        return SubjectsVH(view)
    }

    override fun getItemCount(): Int {
        return subjects.size
    }

    override fun onBindViewHolder(holder: SubjectsVH, position: Int) {
        val subject = subjects[position]
        // year is read at the same index as subjects, so it must be at least as long as subjects
        // or this throws IndexOutOfBoundsException.
        holder.bind(year[position],subject)
        holder.subjectContainer.setOnClickListener {
            // position is captured when the row is bound, and notifyDataSetChanged rebinds every
            // row, so each handler gets a fresh position.
            itemListener.onItemClick(subject, position)
            lastPosition = position
            // rebinds the rows, so the clicked row is highlighted and the old highlight cleared
            notifyDataSetChanged()
        }
        // Highlight the last clicked item
        if (lastPosition == position) {
            holder.subjectContainer.setBackgroundColor(Color.parseColor("#eff2ff"))
        } else {
            holder.subjectContainer.setBackgroundColor(context.resources.getColor(R.color.md_white_1000))
        }
    }
}
