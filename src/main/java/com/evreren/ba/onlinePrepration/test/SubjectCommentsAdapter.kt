/*
 * Adapts a paged list of comments to a RecyclerView, with one header row before the comments and
 * an optional footer after them. Adapter positions are shifted by one against the paged list:
 * getItemViewType picks the row kind, and onBindViewHolder reads paged item position − 1. setState
 * records the request state and notifies the footer row so that the displayed rows stay in step
 * with getItemCount.
 */
package com.evreren.ba.onlinePrepration.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.KotlinClasses.dashboard.CommentVH
import com.evreren.ba.KotlinClasses.dashboard.ListFooterViewHolder
import com.evreren.ba.R
import com.evreren.ba.api.FOOTER_VIEW_TYPE
import com.evreren.ba.api.SCORE_VIEW_TYPE
import com.evreren.ba.dataStructures.Comment

class SubjectCommentsAdapter : PagedListAdapter<Comment, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * The state starts as LOADING, so once items arrive the footer shows until setState changes
     * the state.
     */
    private var state = RequestState.LOADING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LIST_FOOTER -> {
                val view = initView(R.layout.item_list_footer, parent)
                ListFooterViewHolder(view)
            }
            COMMENTS_HEADER -> {
                val view = initView(R.layout.item_subject_comments_header, parent)
                CommentsHeaderVH(view)
            }
            COMMENT -> {
                val view = initView(R.layout.item_comment, parent)
                CommentVH(view)
            }
            else -> {
                val view = initView(R.layout.item_comment, parent)
                CommentVH(view)
            }
        }
    }


    companion object {
        // View types
        private const val COMMENT = 1
        private const val COMMENTS_HEADER = SCORE_VIEW_TYPE
        private const val LIST_FOOTER = FOOTER_VIEW_TYPE

        /**
         * Comments are matched by id, then compared with equals to decide whether a matched row
         * needs rebinding.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Comment>() {
            override fun areItemsTheSame(oldItem: Comment, newItem: Comment) =
                    oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Comment, newItem: Comment) =
                    oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header row gets no binding step here; only comment rows and the footer take data.
        when (getItemViewType(position)) {
            COMMENT -> {
                // Minus one skips the header, so adapter position 1 shows paged item 0.
                val comment = getItem(position - 1)!!
                val viewHolder = holder as CommentVH
                viewHolder.bindSubjectComment(comment)
                // The like controls are hidden on every subject comment, whatever
                // bindSubjectComment set.
                viewHolder.mLike.visibility = View.GONE
                viewHolder.mLikeTop.visibility = View.GONE

            }
            LIST_FOOTER -> {
                val footer = holder as ListFooterViewHolder
                footer.bind(state)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> COMMENTS_HEADER
            // With n paged items, rows 1..n are comments and row n+1 is the footer; for example,
            // n=20 puts the footer at row 21. With no items, position 0 is still the header.
            position > super.getItemCount() -> LIST_FOOTER
            else -> COMMENT
        }
    }

    override fun getItemCount(): Int {
        // Row 0 is the header, so 20 paged items in state LOADING give 22 rows, row 21 the footer.
        return super.getItemCount() + 1 + if (hasFooter()) 1 else 0
    }

    private fun hasFooter(): Boolean {
        // The footer appears only when at least one paged item exists and the request is LOADING
        // or ERROR, so an empty list shows just the header.
        return super.getItemCount() != 0 && (state == RequestState.LOADING || state == RequestState.ERROR)
    }

    fun setState(state: RequestState) {
        val hadFooter = hasFooter()
        this.state = state
        // The footer comes after the header and the paged items; it is removed or inserted when
        // the new state drops or brings it, so the row count stays in step with getItemCount.
        when {
            // Index n+1 is the footer slot, the row right after the last paged item.
            hadFooter && !hasFooter() -> notifyItemRemoved(super.getItemCount() + 1)
            !hadFooter && hasFooter() -> notifyItemInserted(super.getItemCount() + 1)
            else -> notifyItemChanged(super.getItemCount() + 1)
        }
    }

    private fun initView(resId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(resId, parent, false)
    }
}
