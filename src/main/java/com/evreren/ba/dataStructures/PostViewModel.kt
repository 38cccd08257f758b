/*
 * Builds the comment and reply requests and hands back RetrofitLiveData objects for the caller to
 * observe. Comment details and likes go through the Repository. New comments and replies are put
 * together here as multipart form parts and sent with BrainUpApis. The user's identity is read
 * from PrefRepository, and for replies the name and email come from TinyDB. getCommentDetailById
 * must run before retry, because retry reads the lateinit commentsList.
 */
package com.evreren.ba.dataStructures

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.evreren.ba.api.APP_ID
import com.evreren.ba.api.BrainUpApis
import com.evreren.ba.api.PrefRepository
import com.evreren.ba.api.WebService
import com.evreren.ba.data.Repository
import com.evreren.ba.model.User
import com.evreren.ba.onlinePrepration.test.landing.QuizLandingFragment
import com.evreren.ba.utils.Constants
import com.evreren.ba.utils.TinyDB

import ilmkidunya.evreren.com.onlinetestsquizzes.api.RetrofitLiveData
import ilmkidunya.evreren.com.onlinetestsquizzes.model.posting.ComentLikeResponse
import ilmkidunya.evreren.com.onlinetestsquizzes.model.posting.CommentPostResponse

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call

class PostViewModel(
        private val app: Application
) : AndroidViewModel(app) {

    /**
     * Holds the most recent comment-detail request, so retry can run it again.
     */
    lateinit var commentsList: RetrofitLiveData<SubjectCommentsResponse>
    private val apiService: BrainUpApis = WebService.getBrainUpApi()
    private var prefRepository : PrefRepository
    private val repository: Repository

    fun getUser(): User? {
        return prefRepository.getUser()
    }

    /**
     * The Repository comes from getInstance(app), while each ViewModel makes its own
     * PrefRepository.
     */
    init {
        repository = Repository.getInstance(app)
        prefRepository = PrefRepository(app)
    }

    /**
     * Stores the repository's request in commentsList before returning it. A later call replaces
     * which request retry re-runs.
     */
    fun getCommentDetailById(commentId: Int): RetrofitLiveData<SubjectCommentsResponse> {
        val response = repository.getCommentDetailsById(commentId)
        commentsList = response
        return response
    }

    /**
     * Throws UninitializedPropertyAccessException if getCommentDetailById has not been called yet.
     */
    fun retry() {
        commentsList.retry()
    }

    /**
     * The name and email sent with the comment come from the stored profile, not from the
     * parameters of the same name.
     */
    fun postComment(
        file: File?, youTubeLink: String, comment: String, fileType: Int, name: String,
        email: String, url: String
    ): RetrofitLiveData<CommentPostResponse> {
        var imageBody: MultipartBody.Part? = null
        // application id expected by the comments service
        val appIdReq = RequestBody.create(MultipartBody.FORM, APP_ID.toString())
        // The stored user must exist. Each getUser()!! throws a NullPointerException when no user
        // is saved.
        val nameReq = RequestBody.create(MultipartBody.FORM, prefRepository.getUser()!!.profile.fullName)
        val emailReq = RequestBody.create(MultipartBody.FORM, prefRepository.getUser()!!.profile.email)
        val commentReq = RequestBody.create(MultipartBody.FORM, comment)
        val youTubeLinkReq = RequestBody.create(MultipartBody.FORM, youTubeLink)
        // The video thumbnail is always sent as an empty form value.
        val videoThumb = RequestBody.create(MultipartBody.FORM, "")
        val feedTypeReq = RequestBody.create(MultipartBody.FORM, fileType.toString())
        val urlReq = RequestBody.create(MultipartBody.FORM, url)
        // Concatenating with "" turns the numeric memberID into its string form.
        val user = RequestBody.create(MultipartBody.FORM, "" + prefRepository.getUser()!!.profile.memberID)
        // An image part is built only when a file is given. Otherwise imageBody stays null and
        // null is passed for it.
        if (file != null) {
            // Sends the whole file under the form field "FileName", using the file's own name.
            val fileBody: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            imageBody =
                MultipartBody.Part.createFormData(
                    "FileName",
                    file.name,
                    fileBody
                )
        }

        // The arguments are positional, so their order must match the parameter order of
        // BrainUpApis.postComment.
        val commentPost: Call<CommentPostResponse> = apiService.postComment(
            appIdReq,
            commentReq,
            nameReq,
            emailReq,
            youTubeLinkReq,
            videoThumb,
            imageBody,
            feedTypeReq,
            urlReq,
            user
        )
        return RetrofitLiveData<CommentPostResponse>(commentPost)
    }

    /**
     * Unlike postComment, the name and email here come from TinyDB under Constants keys. The
     * member id still comes from PrefRepository.
     */
    fun postReply(comments: String, commentId: Int): RetrofitLiveData<CommentPostResponse> {
        // application id expected by the comments service
        val appIdReq = RequestBody.create(MultipartBody.FORM, APP_ID.toString())
        val comment = RequestBody.create(MultipartBody.FORM, comments)
        val id = RequestBody.create(MultipartBody.FORM, commentId.toString())
        val nameReq = RequestBody.create(
            MultipartBody.FORM,
            TinyDB.getInstance(app).getString(Constants.nameOfUser)
        )
        val emailReq = RequestBody.create(
            MultipartBody.FORM,
            TinyDB.getInstance(app).getString(Constants.userEmail)
        )
        // Replies always send fixed values: an empty YouTube link, thumbnail and code name, feed
        // type "0", and app name "BA".
        val youtubeLink = RequestBody.create(MultipartBody.FORM, "")
        val appName = RequestBody.create(MultipartBody.FORM, "BA")
        val videoThumb = RequestBody.create(MultipartBody.FORM, "")
        val feedTypeReq = RequestBody.create(MultipartBody.FORM, "0")
        val codeNameReq = RequestBody.create(MultipartBody.FORM, "")
        val memberReq = RequestBody.create(MultipartBody.FORM, "" + prefRepository.getUser()!!.profile.memberID)
        val postReply: Call<CommentPostResponse> = apiService.postReply(
            appIdReq,
            comment,
            id,
            nameReq,
            emailReq,
            youtubeLink,
            appName,
            videoThumb,
            feedTypeReq,
            codeNameReq,
            memberReq
        )
        return RetrofitLiveData<CommentPostResponse>(postReply)
    }

    /**
     * Likes the feed's content.commentId for the current member, with a fixed value of 1. The
     * trailing !! throws if there is no user, no profile or no memberID.
     */
    fun postLike(item: Feed): RetrofitLiveData<ComentLikeResponse> {
        return repository.postLike(
            getUser()?.profile?.memberID!!,
            item.content.commentId,
            1
        )
    }

    /**
     * Prefers the url of QuizLandingFragment.subject. If subject is null it falls back to the
     * quiz's commentsUrl. If quiz is also null, toString() on null yields the string "null".
     */
    fun getCommentUrl(): String {
        return if (QuizLandingFragment.subject != null){
            QuizLandingFragment.subject!!.url

        } else {
            QuizLandingFragment.quiz?.commentsUrl.toString()
        }

    }
}
