package com.evreren.ba.onlinePrepration.test

import com.evreren.ba.dataStructures.RecentScoresDS
import com.google.gson.annotations.SerializedName

/**
 * GetTopScrores rows; the Java recent-scores list shows the same rows.
 */
data class TopScoresResponse(
    @SerializedName("TopScores")
    val topScores: List<RecentScoresDS>
)
