/*
 * Holds two shared composables that each draw a fixed 18 by 18 dp icon, a mail drawable and a key
 * drawable. Both are centered in their bounds and have no content description, so accessibility
 * services treat them as decorative.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import de.gartania.share.mobile.R

internal object ComposableSingletonsSsoGuestJoinWithAccountManuallyFragmentKt {

    internal val lambda1: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_mail),
            contentDescription = null,
            alignment = Alignment.Center,
            modifier = Modifier.size(Dp(18.0F), Dp(18.0F))
            )
    }

    /**
     * Same size and alignment as lambda1, differing only in the drawable.
     */
    internal val lambda2: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_key),
            contentDescription = null,
            alignment = Alignment.Center,
            modifier = Modifier.size(Dp(18.0F), Dp(18.0F))
            )
    }
}
