/*
 * Shows one image, whose URL comes from the "image_resource" intent extra, in a zoomable PhotoView
 * and switches a dark viewing mode on each tap. A tap flips the view model's darkMode LiveData,
 * and the observer reacts by hiding the toolbar on a black background or showing it on white. The
 * mode lives in the view model, so it survives configuration changes. initViewModel has to run
 * before the listener or the observer reads the lateinit viewModel.
 */
package com.evreren.ba.KotlinClasses

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.evreren.ba.R

import ilmkidunya.evreren.com.onlinetestsquizzes.ui.imagezoom.ImageZoomViewModel

class ImageZoomActivity : AppCompatActivity() {
    private lateinit var viewModel: ImageZoomViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_zoom)
        initViewModel()
        val imageUrl = intent.getStringExtra("image_resource")
        Glide.with(this).load(imageUrl).into(findViewById<PhotoView>(R.id.photoView))

        findViewById<PhotoView>(R.id.photoView).setOnClickListener {
            // A null value counts as false, so the first tap turns dark mode on.
            viewModel.darkMode.value = !(viewModel.darkMode.value ?: false)
        }
        viewModel.darkMode.observe(this, Observer {
            if (it != null) {
                val color = if (it) {
                    findViewById<Toolbar>(R.id.toolbar).visibility = View.INVISIBLE
                    android.R.color.black
                } else {
                    findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
                    android.R.color.white
                }
                findViewById<CoordinatorLayout>(R.id.container)
                    .setBackgroundColor(ContextCompat.getColor(this, color))
            }
        })
    }

    fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ImageZoomViewModel::class.java)
    }
}
