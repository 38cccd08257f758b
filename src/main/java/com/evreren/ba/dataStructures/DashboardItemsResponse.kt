package com.evreren.ba.dataStructures

import com.google.gson.annotations.SerializedName

/**
 * One page of the dashboard feed.
 */
data class DashboardItemsResponse(
    @SerializedName("Feed")
    val feed: List<Feed>? = null
)
