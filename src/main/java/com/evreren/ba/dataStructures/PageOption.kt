/*
 * Carries the paging request fields under the service's JSON key names. CommentPageNo defaults to
 * AppConstants.COMMENT_PAGE_NO, while the other fields default to zero.
 */
package com.evreren.ba.dataStructures

import com.google.gson.annotations.SerializedName
import com.evreren.ba.utils.AppConstants

data class PageOption(
    @SerializedName("AppId")
    val appId: Int=0,
    @SerializedName("PageNumber")
    val pageNumber: Int=0,
    @SerializedName("PageSize")
    val pageSize: Int=0,
    @SerializedName("CommentPageNo")
    val commentPageNo: Int=AppConstants.COMMENT_PAGE_NO
)
