/*
 * Keyboard action that hides the software keyboard.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardAction(private val keyboardController: SoftwareKeyboardController?) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        // With a null controller the action does nothing, and the action scope is ignored.
        keyboardController?.run {
            hide()
        }
    }
}
