/*
 * Serves feeds from AppDatabase and queues each feed write onto a background thread. Reads return
 * the DAO's paging factory directly, so a list can load pages without loading every row. Writes
 * return at once, and callers get no signal when a write has finished.
 */
package com.evreren.ba.data

import android.content.Context
import androidx.paging.DataSource
import com.evreren.ba.dataStructures.Feed
import com.evreren.fa.db.AppDatabase
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DbRepository private constructor(context: Context) {

    /**
     * A single thread runs the queued writes one at a time in the order they were submitted, so a
     * deleteAllFeeds followed by addFeed leaves that one feed.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mDb: AppDatabase = AppDatabase.getDatabase(context)

    val pagedFeedList: DataSource.Factory<Int, Feed>
        get() = mDb.feedDao().all

    fun addAllFeeds(feeds: List<Feed>) {
        executor.execute { mDb.feedDao().insertAll(feeds) }
    }

    fun updateFeed(feeds: List<Feed>, isFirstPage: Boolean, hasLoadedAll: Boolean) {
        executor.execute { mDb.feedDao().updateFeed(feeds, isFirstPage, hasLoadedAll) }
    }

    fun deleteAllFeeds() {
        executor.execute { mDb.feedDao().deleteAllNotes() }
    }

    fun addFeed(feed: Feed) {
        executor.execute { mDb.feedDao().insert(feed) }
    }

    companion object {
        private lateinit var sInstance: DbRepository
        @JvmStatic
        fun getInstance(context: Context): DbRepository {
            // No lock guards this check, and the context from the first call is kept for every
            // later call.
            if (!::sInstance.isInitialized) {
                sInstance = DbRepository(context)
            }
            return sInstance
        }
    }
}
