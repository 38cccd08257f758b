package com.evreren.ba.utils

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.evreren.ba.R
import com.evreren.ba.data.City
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.isProgressActive
import com.github.razir.progressbutton.showProgress

/** Back arrow that goes up in the account navigation graph. */
@BindingAdapter("navigateUp")
fun navigateUp(toolbar: Toolbar, enabled: Boolean) {
    if (!enabled) return
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_nav)
    toolbar.setNavigationOnClickListener { it.findNavController().navigateUp() }
}

/** Back arrow that closes the screen holding the toolbar. */
@BindingAdapter("select")
fun select(toolbar: Toolbar, enabled: Boolean) {
    if (!enabled) return
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_nav)
    toolbar.setNavigationOnClickListener {
        var context = toolbar.context
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        (context as? Activity)?.onBackPressed()
    }
}

/** Cities listed by title (City.toString); null leaves the spinner empty. */
@BindingAdapter("spinnerItems")
fun setSpinnerItems(spinner: Spinner, items: List<City>?) {
    spinner.adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_dropdown_item, items ?: emptyList())
}

@BindingAdapter("selectedItem")
fun setSelectedItem(spinner: Spinner, position: Int) {
    if (position in 0 until (spinner.adapter?.count ?: 0)) spinner.setSelection(position)
}

/** Spinner on the button while loading (kept if one already runs), the given label once done. */
@BindingAdapter("loading", "label")
fun setLoading(button: Button, loading: Boolean, label: String) {
    if (!loading) button.hideProgress(label) else if (!button.isProgressActive()) button.showProgress()
}

@BindingAdapter("imageUrl", "placeholder")
fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) {
    Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
}
