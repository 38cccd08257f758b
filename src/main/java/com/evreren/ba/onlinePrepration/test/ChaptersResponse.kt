/*
 * Holds the list of chapters that Gson reads from the JSON key "Chapters".
 */
package com.evreren.ba.onlinePrepration.test

import com.google.gson.annotations.SerializedName
import com.evreren.ba.dataStructures.onilineprep_model.Chapter

data class ChaptersResponse(
    @SerializedName("Chapters")
    val chapters: List<Chapter>
) {
}
