package ilmkidunya.evreren.com.onlinetestsquizzes.model.posting

import com.google.gson.annotations.SerializedName

/**
 * Answer of AddDeleteLikedOption: the comment's like count after the like was added or removed.
 */
data class ComentLikeResponse(
    @SerializedName("CommentLikesCount")
    val commentLikesCount: Int = 0
)
