/*
 * Pages the dashboard feed for the Paging library: loadInitial fetches page 1 and loadAfter
 * fetches each following page through getFeed, and there is no paging backwards. Each request
 * posts LOADING, then DONE and possibly ERROR, to the state LiveData. A failed request stores a
 * closure that repeats the same load, and retry() runs it once on the io scheduler. Keys are page
 * numbers, and each successful load passes on the requested page plus one.
 */
package com.evreren.ba.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.api.APP_ID
import com.evreren.ba.api.BrainUpApis
import com.evreren.ba.dataStructures.DashboardItemsResponse
import com.evreren.ba.dataStructures.Feed
import com.evreren.ba.dataStructures.PageOption
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DashboardDataSource(val apiService: BrainUpApis
)
    : PageKeyedDataSource<Int, Feed>() {

    /**
     * Page numbers start at 1, so the key handed on after the first load is 2.
     */
    internal val FIRST_PAGE = 1

    /**
     * Holds at most one pending reload; a later failure replaces it.
     */
    private var retryCompletable:Completable? = null

    private val contentType = "application/json"

    var state: MutableLiveData<RequestState> = MutableLiveData()

    private val compositeDisposable =  CompositeDisposable()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Feed>) {
        updateState(RequestState.LOADING)

        val pageOption = PageOption(APP_ID, FIRST_PAGE, params.requestedLoadSize)

        apiService.getFeed(contentType, pageOption)
                .enqueue(object : Callback<DashboardItemsResponse> {
                    override fun onFailure(call: Call<DashboardItemsResponse>, t: Throwable) {
                        updateState(RequestState.ERROR)
                        // A transport failure or an error status records a retry. It re-issues this
                        // same load with the original params and callback.
                        setRetry(Action { loadInitial(params, callback) })
                    }

                    override fun onResponse(call: Call<DashboardItemsResponse>, response: Response<DashboardItemsResponse>) {
                        // DONE is posted before the response is checked, so an error status or a
                        // missing body yields DONE followed by ERROR.
                        updateState(RequestState.DONE)
                        try {
                            if (response.isSuccessful) {
                                // A null body or null feed throws at !!. The catch below posts
                                // ERROR but records no retry, so retry() does nothing for that
                                // case.
                                val dashboardData = response.body()!!
                                val list: List<Feed> = dashboardData.feed!!
                                // A null previous key means loadBefore is never asked for; the
                                // next key is 2.
                                callback.onResult(list, null, FIRST_PAGE + 1)
                            } else {
                                updateState(RequestState.ERROR)
                                setRetry(Action { loadInitial(params, callback) })
                            }
                        }catch (ex: Exception) {
                            updateState(RequestState.ERROR)
                        }
                    }
                })
    }

    /**
     * Left empty, because loadInitial never hands on a previous key.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Feed>) {

    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Feed>) {
        updateState(RequestState.LOADING)

        // params.key is the page number passed on by the previous load, for example 2 after the
        // first page.
        val pageOption = PageOption(APP_ID, params.key, params.requestedLoadSize)
        apiService.getFeed(contentType, pageOption)
                .enqueue(object : Callback<DashboardItemsResponse> {
                    override fun onFailure(call: Call<DashboardItemsResponse>, t: Throwable) {
                        updateState(RequestState.ERROR)
                        setRetry(Action { loadAfter(params, callback) })
                    }

                    override fun onResponse(call: Call<DashboardItemsResponse>,
                                            response: Response<DashboardItemsResponse>) {
                        updateState(RequestState.DONE)
                        try {
                            if (response.isSuccessful) {
                                val dashboardData = response.body()!!
                                // The next key is params.key + 1, so page 2 hands on 3.
                                callback.onResult(dashboardData.feed!!,
                                        params.key + 1)
                            } else {
                                updateState(RequestState.ERROR)
                                setRetry(Action { loadAfter(params, callback) })
                            }
                        }catch (ex: Exception) {
                            updateState(RequestState.ERROR)
                        }
                    }
                })
    }

    //update state to MutableLiveData as postValue
    internal fun updateState(state: RequestState) {
        // postValue can be called from any thread, but several posts made before the main thread
        // runs collapse into the last one.
        this.state.postValue(state)
    }

    /**
     * A null action clears the stored reload. Any other action is wrapped in a Completable, which
     * runs the action only when subscribed.
     */
    internal fun setRetry(action: Action?) {
        if (action == null) {
            this.retryCompletable = null
        } else {
            this.retryCompletable = Completable.fromAction(action)
        }
    }

    /**
     * Does nothing unless a failure recorded an action. The reload is started on the io scheduler,
     * and the action is spent: a new failure records it again.
     */
    fun retry() {
        if (retryCompletable != null) {
            compositeDisposable.add(retryCompletable!!
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe())
            // Cleared right after subscribing, and the subscription is kept in
            // compositeDisposable.
            setRetry(null)
        }
    }

}
