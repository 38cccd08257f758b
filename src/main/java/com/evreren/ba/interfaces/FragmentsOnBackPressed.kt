/*
 * Single-method callback contract whose implementers define their own back-press handling.
 */
package com.evreren.ba.interfaces

interface FragmentsOnBackPressed {
    fun onBackPressed()
}
