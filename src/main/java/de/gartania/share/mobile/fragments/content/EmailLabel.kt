/*
 * Composable label text for the email field, drawn in the caller's text style.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import de.gartania.share.mobile.R
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

class EmailLabel(private val textFieldStyle: TextStyle) {
    @Composable
    operator fun invoke() {
        // The text comes from a string resource, so it follows the device locale.
        Text(stringResource(R.string.email_or_username), style = textFieldStyle)
    }
}
