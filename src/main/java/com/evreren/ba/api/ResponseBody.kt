/*
 * Pairs an optional typed body with an optional error, and nothing requires exactly one of them to
 * be set.
 */
package com.evreren.ba.api

data class ResponseBody<T>(
    var body: T?,
    var error: ResponseError?
)
