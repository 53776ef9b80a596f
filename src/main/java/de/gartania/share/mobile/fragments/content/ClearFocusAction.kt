/*
 * Keyboard action that passes focus on through the given focus manager.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        // Focus goes to the next focusable element below; the action scope is unused.
        focusManager.moveFocus(FocusDirection.Down)
    }
}
