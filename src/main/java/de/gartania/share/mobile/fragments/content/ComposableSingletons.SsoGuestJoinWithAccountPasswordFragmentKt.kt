/*
 * Holds two shared icon composables: a 20 by 20 dp mail image for a RowScope slot and an 18 by 18
 * dp key image for a plain composable slot.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import de.gartania.share.mobile.R

internal object ComposableSingletonsSsoGuestJoinWithAccountPasswordFragmentKt {

    /**
     * No alignment argument is passed, so Image uses its default alignment, Alignment.Center.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_mail),
            contentDescription = null,
            modifier = Modifier.size(Dp(20.0F), Dp(20.0F))
            )
    }

    internal val lambda2: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_key),
            contentDescription = null,
            alignment = Alignment.Center,
            modifier = Modifier.size(Dp(18.0F), Dp(18.0F))
            )
    }
}
