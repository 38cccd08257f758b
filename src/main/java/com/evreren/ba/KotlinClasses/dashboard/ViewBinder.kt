/*
 * Lets each view holder fill its views from one item of type T.
 */
package com.evreren.ba.KotlinClasses.dashboard

interface ViewBinder<T> {
    fun bind(item: T)
}
