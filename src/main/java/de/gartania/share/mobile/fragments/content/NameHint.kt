/*
 * Shows the enter-name string resource as a Text in the hint style given at construction; calling
 * the instance through invoke emits it into the current composition.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import de.gartania.share.mobile.R

internal class NameHint(private val textFieldStyleHint:TextStyle){
    @Composable
    operator fun invoke(){
        Text(
            text = stringResource(R.string.enter_name),
            style = textFieldStyleHint
        )
    }
}
