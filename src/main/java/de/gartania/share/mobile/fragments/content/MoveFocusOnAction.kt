/*
 * Keyboard action handler that moves focus downward to the next focusable element, so the keyboard
 * action moves from one field to the one below it.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class MoveFocusOnAction(private val focusManager: FocusManager): Function1<KeyboardActionScope, Unit>{
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
