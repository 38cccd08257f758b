/*
 * Holds the Note text that Gson reads from a password recovery response.
 */
package com.evreren.ba.onlinePrepration.test

import com.google.gson.annotations.SerializedName

data class RecoverPwdResponse(@SerializedName("Note") val note: String)
