/*
 * Hides the software keyboard when a keyboard action such as IME Done fires; if no controller was
 * passed in (null), invoking it does nothing.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Lambda

internal class KeyboardHideAction(private val keyboardController: SoftwareKeyboardController?) : Lambda<Unit>(1), Function1<KeyboardActionScope, Unit> {
    public override fun invoke(it: KeyboardActionScope) {
        this.keyboardController?.hide()
    }
}
