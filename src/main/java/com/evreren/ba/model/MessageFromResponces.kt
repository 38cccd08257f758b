package com.evreren.ba.model

import com.google.gson.annotations.SerializedName

/**
 * A service reply that only carries a status message, e.g. "Data Saved Successfully".
 */
data class MessageFromResponces(
    @SerializedName("Message")
    val message: String = ""
)
