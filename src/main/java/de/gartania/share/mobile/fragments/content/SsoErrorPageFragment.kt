package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.g4_2
import androidx.navigation.Navigation
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.activityViewModelProvider
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.viewmodel.ErrorPageViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R

/**
 * Shows the single-sign-on error page and sends the user to the login graph when the shared view
 * model asks for it.
 */
class SsoErrorPageFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the error state and navigation events are shared with other
     * screens of that activity.
     */
    private val errorPageViewModel: ErrorPageViewModel by activityViewModelProvider<ErrorPageViewModel>()

    /**
     * Observers are set up before the view exists, which relies on viewLifecycleOwner being
     * available here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupObservers()
        return ComposeView(requireContext()).apply {
            // Sets the composition strategy; g4_2.c_2.b picks the lifecycle rule for disposing the
            // composition.
            setViewCompositionStrategy(g4_2.c_2.b)
            setContent {
                // Any window size other than Compact counts as the wide layout flag.
                ErrorPage(activity?.rememberWindowSizeClass() != WindowSize.Compact,
                          errorPageViewModel)
            }
        }
    }


    /**
     * Ties the observation to the view lifecycle, so a recreated view observes again and no stale
     * observer is left behind.
     */
    fun setupObservers() {
        // EventObserver wraps the callback, so navigation does not repeat on each redelivery of
        // the same value.
        errorPageViewModel.navigateToLoginPage.observe(
            viewLifecycleOwner,
            EventObserver {
                // Looks up the activity-level nav host rather than this fragment's own controller,
                // so the global action to the login graph resolves from the host graph.
                Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                    .navigate(MobileNavigationDirections.actionGlobalLoginNavigationGraph())
            }
        )
    }
}
