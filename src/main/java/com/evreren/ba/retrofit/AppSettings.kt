/*
 * Maps the JSON key is_result_detail_active to a flag that defaults to true.
 */
package com.evreren.ba.retrofit

import com.google.gson.annotations.SerializedName

data class AppSettings(@SerializedName("is_result_detail_active")val isResultDetailActive: Boolean=true)
