package com.evreren.ba.dataStructures.onilineprep_model

import java.io.Serializable

/**
 * A subject of a class; englishMediumId 0 means the subject has no English-medium version.
 */
data class Subject(
    val id: Int,
    val title: String,
    val image: String,
    val url: String,
    val classId: Int,
    val englishMediumId: Int = 0,
    val englishMediumUrl: String = "",
    val engMediumClassId: Int = 0
) : Serializable
