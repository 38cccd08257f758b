/*
 * Three request outcomes: finished, still loading, or failed.
 */
package com.evreren.ba.KotlinClasses

enum class RequestState {
    DONE,
    LOADING,
    ERROR
}
