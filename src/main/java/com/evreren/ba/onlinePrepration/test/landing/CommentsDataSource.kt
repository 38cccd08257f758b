/*
 * Feeds a paged comment list whose page key is the page number passed to the API. loadInitial and
 * loadAfter both go through load, which posts LOADING, DONE or ERROR to state. On failure, load
 * stores a closure that retry later runs on a shared single-thread executor. The Factory posts
 * each new source, so observers can follow the current one after an invalidate.
 */
package com.evreren.ba.onlinePrepration.test.landing

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.api.BrainUpApis
import com.evreren.ba.dataStructures.Comment
import java.util.concurrent.Executors

/**
 * Pages the comments of one URL (GetCommentsByUrl, Row = page from 0, as the Java comment lists send it). An empty page ends the
 * list. Loads run on the paging executor, so the calls are made synchronously here.
 */
class CommentsDataSource(private val api: BrainUpApis, private val url: String) :
    PageKeyedDataSource<Int, Comment>() {

    val state = MutableLiveData<RequestState>()
    private var retryLoad: (() -> Unit)? = null

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Comment>) {
        // No previous key is given, so earlier pages are never requested. An empty first page also
        // ends the list, because it has no next key.
        load(0) { callback.onResult(it, null, if (it.isEmpty()) null else 1) }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Comment>) {
        load(params.key) { callback.onResult(it, if (it.isEmpty()) null else params.key + 1) }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Comment>) {
    }

    private fun load(page: Int, onResult: (List<Comment>) -> Unit) {
        state.postValue(RequestState.LOADING)
        val list = try {
            val response = api.getCommentsByUrl(page, url).execute()
            // A failed HTTP status, a missing body and an exception all become null, the single
            // error signal checked below.
            if (response.isSuccessful) response.body()?.comments else null
        } catch (e: Exception) {
            null
        }
        if (list == null) {
            // The paging callback is kept inside the retry closure, so retry completes the same
            // request instead of starting a new one.
            retryLoad = { load(page, onResult) }
            state.postValue(RequestState.ERROR)
        } else {
            retryLoad = null
            state.postValue(RequestState.DONE)
            onResult(list)
        }
    }

    fun retry() {
        val load = retryLoad ?: return
        // The closure is cleared before it runs, so repeated retry calls run it once. A new
        // failure stores it again.
        retryLoad = null
        retryExecutor.execute(load)
    }

    class Factory(private val api: BrainUpApis, private val url: String) : DataSource.Factory<Int, Comment>() {
        val source = MutableLiveData<CommentsDataSource>()

        override fun create(): DataSource<Int, Comment> =
            CommentsDataSource(api, url).also { source.postValue(it) }
    }

    companion object {
        private val retryExecutor = Executors.newSingleThreadExecutor()
    }
}
