/*
 * Shows a parent comment followed by its replies in one RecyclerView list. Both row types inflate
 * the same item_comment layout, and only the view type decides the holder. Row 0 gets a CommentVH
 * with its reply and like controls hidden and its click disabled. Every later row gets a
 * ChildCommentVH for one reply, with position n showing commentsList[n - 1].
 */
package com.evreren.ba.KotlinClasses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evreren.ba.KotlinClasses.dashboard.CommentVH
import com.evreren.ba.KotlinClasses.dashboard.ViewBinder
import com.evreren.ba.R
import com.evreren.ba.api.HEADER_VIEW_TYPE
import com.evreren.ba.dataStructures.ChildComment
import com.evreren.ba.dataStructures.Comment
import com.evreren.ba.utils.Helpers

import de.hdodenhof.circleimageview.CircleImageView

private const val COMMENT_VIEW_TYPE = 1
/**
 * Must differ from COMMENT_VIEW_TYPE (1); if the two were equal, every row would get a CommentVH
 * and the ChildCommentVH cast in onBindViewHolder would fail for replies.
 */
private const val PARENT_COMMENT = HEADER_VIEW_TYPE

class CommentsAdapter(private val commentsList: List<ChildComment>, private val parentComment: Comment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_comment, parent, false)

        // The holder class chosen here must match the cast made for the same view type in
        // onBindViewHolder.
        return if (viewType == PARENT_COMMENT)
            CommentVH(itemView)
        else
            ChildCommentVH(itemView)
    }

    /**
     * Position 0 is taken by the parent comment, so there is one row more than there are replies.
     */
    override fun getItemCount() = commentsList.size + 1

    /**
     * With three replies, getItemCount is 4: position 0 binds parentComment, and position 3 binds
     * commentsList[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == PARENT_COMMENT) {
            val parentHolder = holder as CommentVH
            parentHolder.bindSubjectComment(parentComment)

            //hide reply and like views
            parentHolder.mReply.visibility = View.GONE
            parentHolder.mLike.visibility = View.GONE
            parentHolder.mReplyTop.visibility = View.GONE
            parentHolder.mLikeTop.visibility = View.GONE
            parentHolder.makeReplyViewGone()

            //clicking the parent comment does nothing here
            parentHolder.mCommentContainer.setOnClickListener { }
        } else {
            (holder as ChildCommentVH).bind(commentsList[position - 1])
        }
    }

    /**
     * Only position 0 is the parent row; every later position binds commentsList[position - 1].
     */
    override fun getItemViewType(position: Int) =
        if (position == 0) PARENT_COMMENT else COMMENT_VIEW_TYPE


    /**
     * Binds one reply into item_comment, always hiding the bottom like container and showing the
     * default member drawable when the reply has no image.
     */
    class ChildCommentVH(private val view: View) : RecyclerView.ViewHolder(view), ViewBinder<ChildComment> {
        //regular comment view
        private val mCommentUserImage = view.findViewById<CircleImageView>(R.id.comment_user_image)
        private val mCommentDetails = view.findViewById<TextView>(R.id.comment_detail)
        private val mCommentBody = view.findViewById<TextView>(R.id.comment_body)

        //bottom like container
        private val mBottomCommentLikeContainer = view.findViewById<LinearLayout>(R.id.comment_like_container)


        override fun bind(item: ChildComment) {
            // Set on every bind, so a recycled holder never shows the like container.
            mBottomCommentLikeContainer.visibility = View.GONE
            // A null or empty memberImage shows the bundled default avatar; otherwise Glide loads
            // the URL and uses the same drawable as its placeholder.
            if (!item.memberImage.isNullOrEmpty())
                setUserImage(mCommentUserImage, item.memberImage)
            else
                mCommentUserImage.setImageResource(R.drawable.member_default)

            setCommentDetails(mCommentDetails, item.name, item.memberDetails, item.dateStr)
            mCommentBody.text = item.comments
        }

        /**
         * Builds "first word - city - date" from what Helpers.getFirstWordOfString returns for the
         * name; a null or empty city drops the middle part, leaving one " - " separator instead of
         * two.
         */
        private fun setCommentDetails(mTextView: TextView, name: String, city: String?, date: String) {
            mTextView.text = Helpers.getFirstWordOfString(name) +
                    (if (!city.isNullOrEmpty()) " - $city" else "") +
                    " - $date"
        }

        /**
         * Does nothing for a null or empty uri, which leaves the view's current image in place.
         */
        private fun setUserImage(imageView: CircleImageView, uri: String?) {
            if (!uri.isNullOrEmpty())
                Glide.with(view.context)
                    .load(uri)
                    .placeholder(R.drawable.member_default)
                    .into(imageView)
        }
    }
}
