/*
 * Read-write extension properties that expose a button's tint and a text view's colour as plain
 * Int colours.
 */
package de.gartania.share.mobile.utils

import android.content.res.ColorStateList
import android.widget.TextView
import com.google.android.material.button.MaterialButton

/** Fill colour of a login button; the button's background is tinted with it. */
var MaterialButton.gradientBackgroundColor: Int
    get() = backgroundTintList?.defaultColor ?: 0
    set(value) {
        // valueOf applies one colour to every state; the getter returns that default colour, or 0
        // when no tint list is set.
        backgroundTintList = ColorStateList.valueOf(value)
    }

/**
 * Reads the colour for the view's current state, while the setter applies one colour to all
 * states.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) {
        setTextColor(value)
    }
