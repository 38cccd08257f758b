package com.evreren.fa.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One stored feed item: its id and the item as JSON. rowId keeps the order the pages came in.
 */
@Entity(tableName = "feed", indices = [Index(value = ["feedId"], unique = true)])
data class FeedRow(
    @PrimaryKey(autoGenerate = true)
    val rowId: Long = 0,
    val feedId: Int = 0,
    val json: String = ""
)
