/*
 * Builds a Material snackbar from a SnackButtonBarData once, in the constructor, and shows it on
 * each show() call.
 */
package de.gartania.share.mobile.utils

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import de.gartania.share.base.utility.SnackButtonBarData

/**
 * Displays a snackbar with the given message and an optional action button,
 * centered at the bottom of the screen.
 */
class SnackButtonBar(view:View, snackButtonBarData: SnackButtonBarData) {
    private val snackButtonBar: Snackbar
    init {
        // A null duration falls back to LENGTH_LONG; setDuration then replaces the duration passed
        // to make.
        val duration = snackButtonBarData.duration ?: Snackbar.LENGTH_LONG
        snackButtonBar = Snackbar.make(view, snackButtonBarData.message, Snackbar.LENGTH_LONG)
        snackButtonBar.setDuration(duration)
        // Without an action name no button is added and onClick is never invoked.
        snackButtonBarData.actionButtonName?.let {
            snackButtonBar.setAction(it) {
                snackButtonBarData.onClick.invoke()
            }
        }
        // The cast needs FrameLayout parameters on the snackbar view; WRAP_CONTENT width lets it
        // shrink so the horizontal centering shows.
        val params = (snackButtonBar.view.layoutParams) as FrameLayout.LayoutParams
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT
        snackButtonBar.view.layoutParams = params
    }

    fun show() {
        snackButtonBar.show()
    }
}
