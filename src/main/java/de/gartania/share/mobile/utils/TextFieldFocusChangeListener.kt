/*
 * Opens the soft keyboard when the attached view gains focus and closes it when the view loses
 * focus, getting the InputMethodManager from the view's own context.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class TextFieldFocusChangeListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // A null view yields null here, and casting that to the non-null InputMethodManager type
        // throws.
        var imm = v?.context?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager

        if (!hasFocus) {
            imm.hideSoftInputFromWindow(v?.windowToken, 0)
        } else {
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED)
        }
    }
}
