/*
 * Lists chapters with a 1-based number in front of each name. A tapped chapter goes to
 * QuizStateListener.onChapterSelected, which TestActivity answers by opening the chapter detail
 * destination.
 */
package com.evreren.ba.onlinePrepration.test.landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evreren.ba.R
import com.evreren.ba.dataStructures.onilineprep_model.Chapter
import com.evreren.ba.onlinePrepration.test.QuizStateListener

/**
 * Chapter rows of the landing screen; a tap opens the chapter through the listener.
 */
class ChaptersAdapter(private val chapters: List<Chapter>, private val listener: QuizStateListener?) :
    RecyclerView.Adapter<ChaptersAdapter.ChapterVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterVH =
        ChapterVH(LayoutInflater.from(parent.context).inflate(R.layout.item_chapter, parent, false))

    override fun getItemCount(): Int = chapters.size

    override fun onBindViewHolder(holder: ChapterVH, position: Int) {
        val chapter = chapters[position]
        // Numbering comes from the row position, not from the chapter, so the first row reads "1.
        // " followed by the chapter name.
        holder.name.text = "${position + 1}. ${chapter.name}"
        // With a null listener the rows are still shown, but taps do nothing.
        holder.itemView.setOnClickListener { listener?.onChapterSelected(chapter) }
    }

    class ChapterVH(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.txt_chapter_name)
    }
}
