package de.gartania.share.mobile.utils

import androidx.databinding.BindingAdapter

/**
 * Like ShareTextView.setText, but turns null into an empty string.
 */
@BindingAdapter("text")
fun setText(view: ShareTextView, text: String?) {
    view.viewBinding.etText.setText(text ?: "")
}
