package com.evreren.ba.dataStructures

import java.io.Serializable

/**
 * One test of a class: its id, title and test page URL.
 */
data class ClassDetail(val id: Int, val title: String, val url: String) : Serializable
