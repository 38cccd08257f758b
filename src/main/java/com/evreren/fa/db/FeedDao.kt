/*
 * Turns feed items into rows holding the item id and its Gson JSON, and back again, inserting them
 * in arrival order and reading them as a paged source.
 */
package com.evreren.fa.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.evreren.ba.dataStructures.Feed
import com.google.gson.Gson

@Dao
abstract class FeedDao {
    private val gson = Gson()

    @Query("SELECT * FROM feed ORDER BY rowId")
    abstract fun rows(): DataSource.Factory<Int, FeedRow>

    /** The stored feed in page order. */
    val all: DataSource.Factory<Int, Feed>
        get() = rows().map { gson.fromJson(it.json, Feed::class.java) }

    /**
     * REPLACE on the unique feedId index deletes the old row and inserts a new one with a fresh
     * rowId, so an item sent again moves to the end.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertRows(rows: List<FeedRow>)

    fun insertAll(feeds: List<Feed>) {
        insertRows(feeds.map { FeedRow(feedId = it.iD, json = gson.toJson(it)) })
    }

    fun insert(feed: Feed) {
        insertAll(listOf(feed))
    }

    @Query("DELETE FROM feed")
    abstract fun deleteAllNotes()

    /** The first page replaces what was stored; later pages are added after it. */
    @Transaction
    open fun updateFeed(feeds: List<Feed>, isFirstPage: Boolean, hasLoadedAll: Boolean) {
        // Deleting inside the transaction keeps readers from seeing the emptied table before the
        // new page is in.
        if (isFirstPage) deleteAllNotes()
        insertAll(feeds)
    }
}
