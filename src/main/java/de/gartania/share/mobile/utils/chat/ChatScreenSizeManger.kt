/*
 * Reads the display size in pixels and the keyboard height from the activity window's root insets.
 * The keyboard visibility check reuses that height.
 */
package de.gartania.share.mobile.utils.chat

import android.app.Activity
import android.graphics.Point

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class ChatScreenSizeManger(private val activity: Activity) {

    val deviceScreenSize: Point
        get() = Point(
            activity.resources.displayMetrics.widthPixels,
            activity.resources.displayMetrics.heightPixels
        )

    // Keyboard height above the navigation bar, or -1 when the root insets are not available.
    fun getKeyboardHeight(): Int {
        val rootView = activity.window.decorView
        val rootInsets = ViewCompat.getRootWindowInsets(rootView)
        if (rootInsets == null) {
            return -1
        }

        val imeHeight = rootInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarHeight = rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Subtracting the navigation bar counts only the keyboard's own space. An ime inset of 900
        // with a 120 navigation bar gives 780; with the keyboard hidden, 0 minus 120 gives -120.
        return imeHeight - navBarHeight
    }

    fun isKeyboardShowing(): Boolean {
        // Negative results and the -1 fallback both read as hidden.
        return getKeyboardHeight() > 0
    }
}
