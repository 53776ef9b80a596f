/*
 * Composable label that shows the enter_password string resource in the text style given at
 * construction, and holds no state of its own.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

internal class EnterPasswordLabel(
    private val textFieldStyle: TextStyle
) {
    @Composable
    operator fun invoke() {
        Text(stringResource(de.gartania.share.mobile.R.string.enter_password), style = textFieldStyle)
    }
}
