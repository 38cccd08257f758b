package com.evreren.ba.utils

/**
 * The app constants of api/Constants.kt under the name the older code uses.
 */
object AppConstants {
    val CLASS_ITEM_COLORS: List<Int> = com.evreren.ba.api.CLASS_ITEM_COLORS
    const val COMMENT_PAGE_NO: Int = com.evreren.ba.api.COMMENT_PAGE_NO
}
