package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.platform.x3_2
import w0.s

/**
 * A null controller makes this a no-op; the action scope is never read.
 */
class HideKeyboardAction(private val keyboardController: x3_2?) : (s) -> Unit {
    override fun invoke(keyboardActionScope: s) {
        keyboardController?.run {
            b()
        }
    }
}
