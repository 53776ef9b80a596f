package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.Composable
import de.gartania.share.base.ui.sample.ColorSchemeSamplePage

// Named without the `$`: the Compose compiler itself generates ComposableSingletons$UISamplesFragmentKt.
internal object ComposableSingletonsUISamplesFragmentKt {

    /**
     * Renders the sample color scheme page with no parameters.
     */
    internal val lambda1: @Composable () -> Unit = {
        ColorSchemeSamplePage()
    }
}
