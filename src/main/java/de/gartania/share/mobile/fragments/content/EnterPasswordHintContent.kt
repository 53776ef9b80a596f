/*
 * Renders the enter-password hint as a composable invoked like a function. The text comes from a
 * string resource and the caller-supplied TextStyle sets its look.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.Composable
import de.gartania.share.mobile.R
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

/**
 * Content of the enter password hint.
 */
class EnterPasswordHintContent(
    private val textFieldStyleHint: TextStyle,
) {
    @Composable
    operator fun invoke() {
        // The string resource is resolved within the current composition.
        Text(
            text = stringResource(R.string.enter_password),
            style = textFieldStyleHint,
        )
    }
}
