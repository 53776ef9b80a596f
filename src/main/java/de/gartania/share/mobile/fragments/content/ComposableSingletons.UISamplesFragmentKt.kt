package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.Composable
import de.gartania.share.base.ui.sample.ColorSchemeSamplePage

internal object `ComposableSingletons$UISamplesFragmentKt` {

    /**
     * Renders the sample color scheme page with no parameters.
     */
    internal val lambda1: @Composable () -> Unit = {
        ColorSchemeSamplePage()
    }
}
