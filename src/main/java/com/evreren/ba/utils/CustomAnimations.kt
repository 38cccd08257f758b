package com.evreren.ba.utils

import android.view.View
import android.view.animation.TranslateAnimation

/**
 * Shows or hides a view with a vertical slide.
 */
object CustomAnimations {

    /** Makes the view visible, sliding it up from below its own height. */
    @JvmStatic
    fun slideUp(view: View) {
        view.visibility = View.VISIBLE
        val animation = TranslateAnimation(0f, 0f, view.height.toFloat(), 0f)
        animation.duration = 300
        view.startAnimation(animation)
    }

    /** Hides the container and the body inside it at once, so callers see GONE straight away. */
    @JvmStatic
    fun slideDown(container: View, body: View) {
        body.visibility = View.GONE
        container.visibility = View.GONE
    }
}
