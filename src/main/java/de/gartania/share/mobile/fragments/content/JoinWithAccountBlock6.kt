/*
 * Composable hint for the email field that shows the localized email-or-username string resource
 * as Text, in the hint style given at construction.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import de.gartania.share.mobile.R

class JoinWithAccountBlock6(
    private val textFieldStyleHint : TextStyle
) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.email_or_username),
            style = textFieldStyleHint
        )
    }
}
