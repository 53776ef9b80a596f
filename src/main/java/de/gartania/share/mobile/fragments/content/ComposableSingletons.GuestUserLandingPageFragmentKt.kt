/*
 * Holds one shared composable that shows the fixed text Hello Compose.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsGuestUserLandingPageFragmentKt {

    internal val lambda1: @Composable () -> Unit = {
        Text("Hello Compose")
    }
}
