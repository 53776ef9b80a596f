package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.Composable
import c1.Composer
import de.gartania.share.mobile.R
import m2.b
import p2.g0_2
import y0.b

/**
 * Content of the enter password hint.
 */
class EnterPasswordHintContent(
    private val textFieldStyleHint: g0_2,
) : @Composable() (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, code: Int) {
        // Renders the localized enter-password string with the style given at construction;
        // nothing here reacts to input.
        b(
            text = b(R.string.enter_password),
            style = textFieldStyleHint,
        )
    }
}
