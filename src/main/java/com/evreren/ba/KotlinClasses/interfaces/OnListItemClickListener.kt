/*
 * Callback contract that reports a clicked list item of type T with its position.
 */
package com.evreren.ba.KotlinClasses.interfaces

interface OnListItemClickListener<in T> {
    fun onItemClick(item: T, pos: Int)
}
