package de.gartania.share.mobile.utils

import androidx.databinding.BindingAdapter

/**
 * Unlike ShareTextView.setText, this writes even to a non-editable view and turns null into an
 * empty string.
 */
@BindingAdapter("text")
fun setText(view: ShareTextView, text: String?) {
    view.viewBinding.etText.setText(text ?: "")
}
