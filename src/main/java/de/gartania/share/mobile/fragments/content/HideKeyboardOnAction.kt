/*
 * Keyboard action handler that hides the software keyboard and ignores the action scope; a null
 * controller makes it a no-op.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardOnAction(private val kc: SoftwareKeyboardController?): Function1<KeyboardActionScope, Unit>{
    override fun invoke(scope: KeyboardActionScope) {
        kc?.hide()
    }
}
