/*
 * Hosts a Compose screen inside a fragment. onCreateView returns a ComposeView whose content is
 * UiSamples, and UiSamples wraps a stored composable lambda in ShareTheme.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.ui.theme.ShareTheme

class UISamplesFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the lifecycle of the view tree's owner is destroyed,
            // so it is released together with the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                UiSamples()
            }
        }
    }
}

/**
 * The Compose kit's sample page in the app theme.
 */
@Composable
fun UiSamples() {
    // The themed content is a fixed lambda, so this composable reads no state of its own and takes
    // no parameters.
    ShareTheme(content = ComposableSingletonsUISamplesFragmentKt.lambda1)
}
