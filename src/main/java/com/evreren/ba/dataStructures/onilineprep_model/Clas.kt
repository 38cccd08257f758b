package com.evreren.ba.dataStructures.onilineprep_model

import com.evreren.ba.dataStructures.ClassDetail
import java.io.Serializable

/**
 * A class with its tests and subjects; colorIndex holds a colour resource id.
 */
data class Clas(
    val title: String,
    val classDetails: List<ClassDetail>,
    val subjects: List<Subject> = emptyList()
) : Serializable {
    var colorIndex: Int = 0
}
