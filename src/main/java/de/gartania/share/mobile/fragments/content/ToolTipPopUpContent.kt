/*
 * Composable body of the remember-input tooltip popup. It shows the tooltip text, then a 10 dp
 * gap, then an end-aligned button. A click on the button clears the shared popUpShown state
 * through ToolTipDismissAction, so any code that reads that state sees the popup as no longer
 * shown.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.gartania.share.base.ui.button.ShareTextButton
import de.gartania.share.mobile.R

private class ToolTipPopUpContent(private val popUpShown: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(id = R.string.remember_input_tooltip))
            Spacer(modifier = Modifier.height(10.dp))
            // A new ToolTipDismissAction is created on each composition. It holds only the state
            // reference, so every instance clears the same flag.
            ShareTextButton(
                modifier = Modifier.align(Alignment.End),
                onClick = ToolTipDismissAction(popUpShown),
                text = stringResource(id = R.string.got_it),
            )
        }
    }
}
