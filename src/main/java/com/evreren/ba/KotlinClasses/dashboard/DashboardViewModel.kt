/*
 * Holds the dashboard's feed and comment-posting state. The feed the UI observes is a paged list
 * built from dbRepository's data source factory. loadFeed does not feed that list directly: it
 * hands fetched items to dbRepository.updateFeed. postComment builds multipart form fields from
 * the stored user and its arguments. Its outcome is delivered through PostCommentCallback into
 * mCommentResponse, so callers observe that LiveData rather than a return value.
 */
package com.evreren.ba.KotlinClasses.dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.evreren.ba.api.APP_ID
import com.evreren.ba.api.BrainUpApis
import com.evreren.ba.api.PrefRepository
import com.evreren.ba.api.ResponseBody
import com.evreren.ba.api.ResponseError
import com.evreren.ba.api.WebService
import com.evreren.ba.data.DbRepository
import com.evreren.ba.dataStructures.DashboardItemsResponse
import com.evreren.ba.dataStructures.Feed
import com.evreren.ba.dataStructures.PageOption
import com.evreren.ba.model.User
import com.evreren.ba.utils.AppConstants
import ilmkidunya.evreren.com.onlinetestsquizzes.model.posting.CommentPostResponse
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DashboardViewModel(private val prefRepository: PrefRepository, val app: Application) : AndroidViewModel(app) {
    private val apiService = WebService.getAppsApi()
    private val brainUpApis = WebService.getBrainUpApi()
    private val dbRepository = DbRepository.getInstance(app)
    val feedLiveData: LiveData<PagedList<Feed>>
    /**
     * Used both as the paging page size and as the item count requested from the server per page.
     */
    private val pageSize = 20


    /**
     * Shared by every postComment call, so each outcome replaces the value left by the previous
     * one.
     */
    val mCommentResponse: MutableLiveData<ResponseBody<CommentPostResponse>> = MutableLiveData()

    init {
        // The initial load hint equals the page size, so the first load asks for 20 items. With
        // placeholders off, the list only contains items that have actually been loaded.
        val config = PagedList.Config.Builder()
                .setPageSize(pageSize).setInitialLoadSizeHint(pageSize)
                .setEnablePlaceholders(false)
                .build()
        val dataSourceFactory = dbRepository.pagedFeedList
        feedLiveData = LivePagedListBuilder(dataSourceFactory, config).build()
    }

    /**
     * Retrying and refreshing do the same thing: reload from page 1.
     */
    fun retry() {
        refresh()
    }

    fun refresh() {
        loadFeed(1)
    }

    /**
     * Also reports true before any paged list has been delivered, because a null value counts as
     * empty.
     */
    fun listIsEmpty(): Boolean {
        return feedLiveData.value?.isEmpty() ?: true
    }

    fun getUser(): User? {
        return prefRepository.getUser()
    }

    /**
     * Each call returns its own new LiveData, which gets a value only when a response arrives.
     */
    fun loadFeed(page: Int): LiveData<DashboardItemsResponse> {
        val feedsLive = MutableLiveData<DashboardItemsResponse>()

        val option = PageOption(APP_ID, page, pageSize, AppConstants.COMMENT_PAGE_NO)
        apiService.getFeed("application/json", option).enqueue(object : Callback<DashboardItemsResponse> {
            override fun onFailure(call: Call<DashboardItemsResponse>, t: Throwable) {
            }

            override fun onResponse(call: Call<DashboardItemsResponse>, response: Response<DashboardItemsResponse>) {
                // A null body or a null feed becomes an empty list, and then nothing is written to
                // the database.
                val feeds = response.body()?.feed ?: emptyList()
                if (feeds.isNotEmpty()) {
                    // The second argument is page == 1, so a load started by refresh() passes
                    // true.
                    dbRepository.updateFeed(feeds, page == 1, feeds.isEmpty())
                }
                // The raw body is posted, which Retrofit leaves null for non-2xx responses.
                feedsLive.postValue(response.body())
            }

        })

        return feedsLive
    }

    /**
     * Requires a stored user: each getUser()!! below throws NullPointerException when none is
     * saved. The sender's name and email sent in the form come from that profile.
     */
    fun postComment(file: File?, youTubeLink: String, comment: String, fileType: Int, name: String, email: String, url: String) {
        val appId = RequestBody.create(MultipartBody.FORM, APP_ID.toString())
        val user = RequestBody.create(MultipartBody.FORM, prefRepository.getUser()!!.profile.fullName)
        val mail = RequestBody.create(MultipartBody.FORM, prefRepository.getUser()!!.profile.email)
        val message = RequestBody.create(MultipartBody.FORM, comment)
        val videoLink = RequestBody.create(MultipartBody.FORM, youTubeLink)
        val section = RequestBody.create(MultipartBody.FORM, "")
        val ftype = RequestBody.create(MultipartBody.FORM, fileType.toString())
        val pageUrl = RequestBody.create(MultipartBody.FORM, url)
        // Concatenation with a string turns the member id into text for the form field.
        val memberID = RequestBody.create(MultipartBody.FORM, "" + prefRepository.getUser()!!.profile.memberID)


        // When there is a file, it is sent as the part "FileName" under its own file name.
        // Otherwise the part argument is null.
        val body = if (file != null) {
            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            MultipartBody.Part.createFormData("FileName", file.name, requestFile)
        } else {
            null
        }
        // The result reaches observers of mCommentResponse through the callback, not through this
        // method.
        brainUpApis.postComment(appId, message, user, mail, videoLink, section, body, ftype, pageUrl, memberID)
                .enqueue(PostCommentCallback())
    }

    /**
     * Every outcome sets exactly one of body or error. The value is posted, so it reaches the main
     * thread whichever thread Retrofit delivers the callback on.
     */
    inner class PostCommentCallback : Callback<CommentPostResponse> {
        override fun onFailure(call: Call<CommentPostResponse>, t: Throwable) {
            // Code 0 marks a failure that produced no HTTP status.
            val responseError = ResponseError(0, t.localizedMessage ?: "")
            mCommentResponse.postValue(ResponseBody(null, responseError))


        }

        override fun onResponse(call: Call<CommentPostResponse>, response: Response<CommentPostResponse>) {
            try {
                if (response.isSuccessful) {
                    mCommentResponse.postValue(ResponseBody(response.body(), null))
                } else {
                    // Reading the error body can throw, and that case falls into the catch below.
                    val responseError = ResponseError(response.code(), response.errorBody()?.string()
                            ?: "")
                    mCommentResponse.postValue(ResponseBody(null, responseError))

                }
            } catch (e: Exception) {
                // Exceptions raised while handling a response are reported the same way, with code
                // 0.
                val responseError = ResponseError(0, e.localizedMessage ?: "")
                mCommentResponse.postValue(ResponseBody(null, responseError))

            }
        }

    }

}
