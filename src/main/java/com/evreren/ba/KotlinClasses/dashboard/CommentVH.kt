/*
 * Fills one comment row of a RecyclerView, either from a Feed through bind or from a Comment
 * through bindSubjectComment. Each path sets the author image and detail line, the body text, an
 * optional first-reply preview and an attachment area chosen by a numeric type code. Likes go
 * through the PostViewModel shared at activity scope: the LiveData returned by postLike is
 * observed with the activity as owner, and the result rewrites both like labels. Taps on the row
 * or on either reply label open CommentDetailActivity with the comment id, and taps on an attached
 * image open ImageZoomActivity. Because holders are recycled, both bind paths set or clear the
 * attachment listener in every branch.
 */
package com.evreren.ba.KotlinClasses.dashboard

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.snackbar.Snackbar
import com.loopj.android.http.AsyncHttpClient
import com.evreren.ba.KotlinClasses.ImageZoomActivity
import com.evreren.ba.R
import com.evreren.ba.api.FILE_SELECT_VALUE
import com.evreren.ba.api.IMAGE_SELECT_VALUE
import com.evreren.ba.api.ResponseBody
import com.evreren.ba.api.VIDEO_SELECT_VALUE
import com.evreren.ba.dataStructures.Comment
import com.evreren.ba.dataStructures.Feed
import com.evreren.ba.dataStructures.PostViewModel
import com.evreren.ba.utils.DownloadFile
import com.evreren.ba.utils.Helpers

import de.hdodenhof.circleimageview.CircleImageView

import ilmkidunya.evreren.com.onlinetestsquizzes.model.posting.ComentLikeResponse

class CommentVH(
    val view: View
) : RecyclerView.ViewHolder(view), ViewBinder<Feed> {
    /**
     * The cast throws ClassCastException unless the view was inflated with a FragmentActivity as
     * its context. The activity is both the ViewModel scope and the LiveData owner.
     */
    private val lifeCycleOwner: FragmentActivity = (view.context) as FragmentActivity
    /**
     * Scoped to the activity, so every holder in the same activity gets the same PostViewModel
     * instance.
     */
    private var mViewModel: PostViewModel = ViewModelProviders.of(lifeCycleOwner).get(PostViewModel::class.java)
    private val mCommentUserImage: CircleImageView = view.findViewById(R.id.comment_user_image)
    private val mCommentDetails: TextView = view.findViewById(R.id.comment_detail)
    private val mCommentBody: TextView = view.findViewById(R.id.comment_body)
    /**
     * The like and reply labels come in a bottom pair and a top pair. makeReplyViewGone shows the
     * bottom container, and makeReplyViewVisible shows the top one, so only one pair is on screen
     * at a time.
     */
    val mLike: TextView = view.findViewById(R.id.like_tv)
    val mReply: TextView = view.findViewById(R.id.reply_tv)
    val mLikeTop: TextView = view.findViewById(R.id.like_top_tv)
    val mReplyTop: TextView = view.findViewById(R.id.reply_top_tv)
    private val mTopCommentLikeContainer: LinearLayout = view.findViewById(R.id.comment_like_container_top)
    private val mBottomCommentLikeContainer: LinearLayout = view.findViewById(R.id.comment_like_container)
    private val mParentCommentFileImage: ImageView = view.findViewById(R.id.parent_comment_image)
    private val mParentComentFileLayout: LinearLayout = view.findViewById(R.id.file_layout)
    private val mParentCommentVideoLayout: RelativeLayout = view.findViewById(R.id.video_layout)
    private val mDownload: Button = view.findViewById(R.id.btn_download)
    private val mReplyUserImage: CircleImageView = view.findViewById(R.id.reply_user_image)
    private val mReplyDetails: TextView = view.findViewById(R.id.reply_detail)
    private val mReplyBody: TextView = view.findViewById(R.id.reply_body)
    private val mReplyDetailContainer: LinearLayout = view.findViewById(R.id.reply_detail_container)
    private val mViewAllReplies: TextView = view.findViewById(R.id.view_all_replies)
    val mCommentContainer: ConstraintLayout = view.findViewById(R.id.comment_container)
    override fun bind(item: Feed) {
        setUserImage(mCommentUserImage, item.content.memberImage)
        AsyncHttpClient.log.d("userimgae", "" + item.content.memberImage)
        setCommentDetails(
            mCommentDetails,
            item.content.memberName,
            item.content.memberCity,
            item.dated
        )
        mCommentBody.text = item.content.message
        setLikeCount(item.likeCount)

        // A non-null replies object means the feed item carries one reply to preview under the
        // comment.
        if (item.content.replies != null) {
            makeReplyViewVisible()
            // The link is shown only for two or more replies. With 2 replies it is visible; with 1
            // it is hidden, because the preview already shows that reply.
            if (item.repliesCount > 1) {
                mViewAllReplies.visibility = View.VISIBLE
            } else mViewAllReplies.visibility = View.GONE

            setUserImage(mReplyUserImage, item.content.replies.memberImage)
            Log.d("userImage", "Userimage ${item.content.replies.memberImage}")
            setCommentDetails(
                mReplyDetails, item.content.replies.memberName,
                item.content.replies.memberCity, item.dated
            )
            mReplyBody.text = item.content.replies.message
        } else {
            makeReplyViewGone()
        }
        if (!item.content.file.isNullOrEmpty()) {
            // 2 = image, 4 = video, 5 = downloadable file
            when (item.isComment) {
                IMAGE_SELECT_VALUE -> showImageFile(item.content.file)
                VIDEO_SELECT_VALUE -> showVideoFile(item.content.file)
                FILE_SELECT_VALUE -> showFilePdf(item.content.file)
                else -> hideAllFileLayouts()
            }
            // This is set whenever a file exists, whatever its type. It only has an effect when
            // showImageFile has made the image view visible.
            mParentCommentFileImage.setOnClickListener {
                gotoImageActivity(item.content.file)
            }
        } else {
            hideAllFileLayouts()
            // The no-op listener replaces any click action left over from an earlier item bound to
            // this recycled holder.
            mParentCommentFileImage.setOnClickListener {}
        }



        // The "(...)" suffix marks the label as pending until the observer calls setLikeCount. On
        // failure a toast is shown and the placeholder text stays. Each click calls postLike again
        // and attaches another observer.
        mLike.setOnClickListener {
            val memberId = mViewModel.getUser()?.profile?.memberID
            Log.d("MemberId", memberId.toString())
            Log.d("CommentId", item.content.commentId.toString())
            mLike.text = view.context.getString(R.string.like) + "(...)"
            observerLikeResponse(item)
        }

        // The top label follows the same path as the bottom one. The only difference is that it
        // does not log the member and comment ids.
        mLikeTop.setOnClickListener {
            mLikeTop.text = view.context.getString(R.string.like) + "(...)"
            observerLikeResponse(item)
        }
        mCommentContainer.setOnClickListener {
            goToCommentDetailActivity(item.content.commentId)
        }
        mReply.setOnClickListener {
            goToCommentDetailActivity(item.content.commentId)
        }
        mReplyTop.setOnClickListener {
            goToCommentDetailActivity(item.content.commentId)
        }
        mParentComentFileLayout.setOnClickListener {

        }
    }

    /**
     * Binds the Comment model. It does not touch the like labels or their click listeners, so
     * those keep whatever an earlier bind set on this holder.
     */
    fun bindSubjectComment(item: Comment) {
        setUserImage(mCommentUserImage, item.getMemberImage())
        setCommentDetails(
            mCommentDetails,
            item.getName(),
            item.getCityName(),
            item.getDate()
        )
        mCommentBody.text = item.getComments()
        // Only the first child comment, index 0, is previewed. An empty list hides the reply area
        // and restores the bottom like/reply container.
        if (item.getChildComments().isNotEmpty()) {
            makeReplyViewVisible()
            setUserImage(mReplyUserImage, item.getChildComments()[0].memberImage)
            setCommentDetails(
                mReplyDetails,
                item.getChildComments()[0].name,
                item.getCityName(),
                item.getChildComments()[0].dateStr
            )
            mReplyBody.text = item.getChildComments()[0].comments
        } else {
            makeReplyViewGone()
        }
        // Mirrors the feed path, with commentType as the code and attachment as the file URL.
        if (!item.attachment.isNullOrEmpty()) {
            // 2 = image, 4 = video, 5 = downloadable file
            when (item.commentType) {
                IMAGE_SELECT_VALUE -> showImageFile(item.attachment)
                VIDEO_SELECT_VALUE -> showVideoFile(item.attachment)
                FILE_SELECT_VALUE -> showFilePdf(item.attachment)
                else -> hideAllFileLayouts()
            }
            mParentCommentFileImage.setOnClickListener {
                gotoImageActivity(item.attachment)
            }
        } else {
            hideAllFileLayouts()
            mParentCommentFileImage.setOnClickListener {}
        }
        mCommentContainer.setOnClickListener {
            goToCommentDetailActivity(item.id)
        }
        mReply.setOnClickListener {
            goToCommentDetailActivity(item.id)
        }
        mReplyTop.setOnClickListener {
            goToCommentDetailActivity(item.id)
        }
        mParentComentFileLayout.setOnClickListener {

        }
    }

    /**
     * Used both for an unknown type code and for a missing attachment, so no stale media from a
     * recycled row stays visible.
     */
    private fun hideAllFileLayouts() {
        mParentCommentFileImage.visibility = View.GONE
        mParentComentFileLayout.visibility = View.GONE
        mParentCommentVideoLayout.visibility = View.GONE
    }

    /**
     * Only toggles visibility, showing the video container and hiding the others. No source is
     * loaded here.
     */
    private fun showVideoFile(file: String?) {
        mParentCommentFileImage.visibility = View.GONE
        mParentComentFileLayout.visibility = View.GONE
        mParentCommentVideoLayout.visibility = View.VISIBLE
    }

    private fun showFilePdf(file: String) {
        mParentCommentFileImage.visibility = View.GONE
        mParentComentFileLayout.visibility = View.VISIBLE
        mParentCommentVideoLayout.visibility = View.GONE
        // A new listener is installed on each bind, so the download button always captures the
        // current row's file URL. Each tap creates and runs a new DownloadFile task.
        mDownload.setOnClickListener {
            val downloadFile = DownloadFile()
            downloadFile.execute(file)

            downloadFile.setTaskListener(object : DownloadFile.TaskListener {
                override fun onResponse(message: String) {
                    // The task's result message is shown in a long Snackbar anchored to this row's
                    // view.
                    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
                }

            })
        }
    }

    /**
     * With DiskCacheStrategy.ALL, Glide caches both the original data and the transformed result,
     * so rebinding the same URL can load from disk.
     */
    private fun showImageFile(file: String?) {
        mParentCommentFileImage.visibility = View.VISIBLE
        mParentComentFileLayout.visibility = View.GONE
        mParentCommentVideoLayout.visibility = View.GONE
        Glide.with(view)
            .load(file)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(mParentCommentFileImage)
            .waitForLayout()
    }

    /**
     * The comment id is passed under the key "comment_id"; the receiving activity must read that
     * same key.
     */
    private fun goToCommentDetailActivity(itemId: Int) {
        val intent = Intent(view.context, CommentDetailActivity::class.java)
        intent.putExtra("comment_id", itemId)
        view.context.startActivity(intent)
    }

    /**
     * The URL is passed under the key "image_resource" and may be null if the caller passes null.
     */
    private fun gotoImageActivity(imageUrl: String?) {
        val intent = Intent(view.context, ImageZoomActivity::class.java)
        intent.putExtra("image_resource", imageUrl)
        view.context.startActivity(intent)
    }

    private fun observerLikeResponse(item: Feed) {
        mViewModel.postLike(item).observe(lifeCycleOwner, Observer<ResponseBody<ComentLikeResponse>> {
            // A non-null body carries the updated count from the server. Otherwise the error
            // message is toasted, and if there is no error object the toast text is null.
            if (it.body != null) {
                setLikeCount(it.body!!.commentLikesCount)

            } else Toast.makeText(view.context, it.error?.message, Toast.LENGTH_SHORT).show()
        })
    }


    /**
     * Both like labels are always written together so the top and bottom pairs stay in step. For
     * example, 3 gives "<like> (3)", while 0 or a negative count gives the bare like string.
     */
    private fun setLikeCount(likeCount: Int) {
        if (likeCount > 0) {
            mLike.text = view.context.getString(R.string.like) + " (" + likeCount + ")"
            mLikeTop.text = view.context.getString(R.string.like) + " (" + likeCount + ")"
        } else {
            mLike.text = view.context.getString(R.string.like)
            mLikeTop.text = view.context.getString(R.string.like)
        }
    }

    private fun setCommentDetails(
        mTextView: TextView,
        commentatorName: String?,
        cityName: String?,
        postedDate: String?
    ) {
        // The result is the helper's first word of the name, then " - city" only when the city is
        // non-empty, then " - " and the helper's date string. For example, with a city the text
        // reads "N - C - D"; with a null or empty city it reads "N - D".
        mTextView.text = Helpers.getFirstWordOfString(commentatorName) +
                (if (!cityName.isNullOrEmpty()) " - $cityName" else "") + " - " + Helpers.getDateString(
            postedDate
        )
    }


    /**
     * The default member drawable is shown while loading, through placeholder. The load targets
     * whichever CircleImageView is passed, the comment's or the reply's.
     */
    private fun setUserImage(imageView: CircleImageView, uri: String?) {
        Glide.with(view)
            .load(uri)
            .placeholder(R.drawable.member_default)
            .into(imageView)
            .waitForLayout()
    }

    /**
     * Shows the reply preview and moves the like/reply controls to the top container.
     */
    private fun makeReplyViewVisible() {
        mBottomCommentLikeContainer.visibility = View.GONE
        mTopCommentLikeContainer.visibility = View.VISIBLE
        mReplyUserImage.visibility = View.VISIBLE
        mReplyDetailContainer.visibility = View.VISIBLE
    }

    /**
     * Reverses makeReplyViewVisible and also hides "view all replies", so a recycled row cannot
     * keep the link from an earlier item.
     */
    fun makeReplyViewGone() {
        mBottomCommentLikeContainer.visibility = View.VISIBLE
        mTopCommentLikeContainer.visibility = View.GONE
        mReplyUserImage.visibility = View.GONE
        mReplyDetailContainer.visibility = View.GONE
        mViewAllReplies.visibility = View.GONE
    }

    /**
     * Nothing in this class assigns or reads it. Being lateinit, it throws
     * UninitializedPropertyAccessException if it is read before it is assigned.
     */
    lateinit var likeClickListener: LikeClickListener<Feed>

    /**
     * A generic callback type for a like tap on an item of type T.
     */
    interface LikeClickListener<T> {
        fun onLikeClick(item: T)
    }

}
