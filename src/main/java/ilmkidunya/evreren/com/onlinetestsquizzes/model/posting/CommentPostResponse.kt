package ilmkidunya.evreren.com.onlinetestsquizzes.model.posting

import com.google.gson.annotations.SerializedName

/**
 * Answer of PostCommentWithAttachments and AddChildCommentWithAttachments; note is
 * "Comment Successfull" when the comment was stored.
 */
data class CommentPostResponse(
    @SerializedName("Note")
    val note: String = ""
)
