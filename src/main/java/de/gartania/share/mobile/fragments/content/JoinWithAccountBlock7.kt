/*
 * Composable that draws an 18dp status icon beside a field: a red info icon while the empty-input
 * error state is true, and otherwise an empty drawable of the same size.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.gartania.share.mobile.R

class JoinWithAccountBlock7(
    private val showEmptyError: State<Boolean>?
) {
    @Composable
    operator fun invoke() {
        // A null state counts as no error. Reading the value here makes the composable recompose
        // when the flag changes.
        if (showEmptyError?.value == true) {
            Image(
                painter = painterResource(R.drawable.ic_info_red),
                contentDescription = null,
                modifier = Modifier.size(width = 18.dp, height = 18.dp),
                alignment = Alignment.Center
            )
        } else {
            // Drawing a placeholder of the same size, rather than nothing, keeps the icon's 18dp
            // footprint the same in both states.
            Image(
                painter = painterResource(R.drawable.ic_empty),
                contentDescription = null,
                modifier = Modifier.size(width = 18.dp, height = 18.dp),
                alignment = Alignment.Center
            )
        }
    }
}
