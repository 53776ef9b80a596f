/*
 * Two data-binding adapters for the same "visible" attribute, picked by view type; false uses
 * GONE, so the view also leaves the layout.
 */
package de.gartania.share.mobile.utils

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter(value = ["visible"])
fun setVisible(view: ShareMenuOptionButton, visible: Boolean) {
    if (visible) {
        view.textView.visibility = View.VISIBLE
    } else {
        view.textView.visibility = View.GONE
    }
}

@BindingAdapter(value = ["visible"])
fun setVisible(view: TextView, visible: Boolean) {
    if (visible) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}
