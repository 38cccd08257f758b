package com.evreren.ba.utils

import android.content.Intent
import androidx.fragment.app.Fragment
import com.jaiselrahman.filepicker.activity.FilePickerActivity

/**
 * Opens the image picker for a fragment; the picked files come back to the fragment's
 * onActivityResult as the MediaFile list under FilePickerActivity.MEDIA_FILES ("MEDIA_FILES").
 */
class FilePicker(private val fragment: Fragment) {
    fun start(requestCode: Int) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), FilePickerActivity::class.java), requestCode)
    }
}
