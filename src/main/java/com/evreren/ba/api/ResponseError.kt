/*
 * Carries the status code and message that describe a failed request.
 */
package com.evreren.ba.api

data class ResponseError(var statusCode: Int, var message: String)
