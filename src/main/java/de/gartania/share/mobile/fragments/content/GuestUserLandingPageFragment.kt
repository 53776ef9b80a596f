/*
 * Screen that builds its UI in code as a ComposeView instead of inflating a layout. It obtains an
 * AuthViewModel from Koin and a MobileMenuViewModel through activityViewModelProvider.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.mobile.utils.activityViewModelProvider
import org.koin.android.ext.android.inject

class GuestUserLandingPageFragment : BaseFragment() {

    /**
     * `by inject` resolves the AuthViewModel from Koin lazily, on first access, not when the
     * fragment is constructed.
     */
    val authViewModel by inject<AuthViewModel>()
    // View model shared with the hosting activity
    private val mobileMenuViewModel: MobileMenuViewModel by activityViewModelProvider()

    private fun navigateToBack() {
        requireActivity().onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // This strategy disposes the composition when the view tree's lifecycle owner is
            // destroyed. For a fragment that owner is the view lifecycle, so disposal follows
            // onDestroyView rather than detachment from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
