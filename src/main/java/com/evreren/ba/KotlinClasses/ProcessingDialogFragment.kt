/*
 * Shows a progress dialog that cannot be cancelled, with a progress bar and a title label that
 * callers update. setProgress and setTitle write to lateinit views that are assigned in
 * onCreateView, so calling either one before the view exists throws.
 */
package com.evreren.ba.KotlinClasses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.evreren.ba.R

class ProcessingDialogFragment : DialogFragment() {
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mTitle: TextView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back presses and outside touches do not dismiss the dialog, so it has to be dismissed
        // from code.
        isCancelable = false
        val view = inflater.inflate(R.layout.dialog_processing, container)
        mProgressBar = view.findViewById(R.id.ind_progress_bar)
        mTitle = view.findViewById(R.id.label_tag)
        return view
    }

    fun setProgress(progress: Int) {
        mProgressBar.progress = progress
    }

    fun setTitle(title: String) {
        mTitle.text = title
    }
}
