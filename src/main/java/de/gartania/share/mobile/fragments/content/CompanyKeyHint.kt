/*
 * Shows the optional company key prompt as a Text in the hint style given at construction; calling
 * the instance through invoke emits it like a composable function.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import de.gartania.share.mobile.R

internal class CompanyKeyHint(private val textFieldStyleHint:TextStyle){
    @Composable
    operator fun invoke(){
        Text(
            text = stringResource(R.string.enter_company_key_optional),
            style = textFieldStyleHint
        )
    }
}
