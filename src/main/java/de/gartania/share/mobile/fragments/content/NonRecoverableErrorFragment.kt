/*
 * Shows a Compose error page that offers to rejoin or leave a call, then acts on the choice. The
 * page's two buttons call rejoinCall with the call id from the navigation arguments, or
 * cancelRejoinCall(false), on the activity-scoped NonRecoverableErrorViewModel. The fragment
 * reacts by collecting that view model's two flows. Before those collectors start, onViewCreated
 * clears both side menus and passes this fragment's lifecycle to the shared call view model.
 * Rejoining pops this screen and opens the call activity. Cancelling goes to the calls timeline,
 * showing a blocking dialog first when the emitted value is true.
 */
package de.gartania.share.mobile.fragments.content

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs

import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallModelProvider
import de.gartania.share.base.stop.NonRecoverableErrorViewModel
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.viewmodel.MenuTypeLeft
import de.gartania.share.base.viewmodel.MenuTypeRight
import de.gartania.share.base.viewmodel.MenuViewModelLeft
import de.gartania.share.base.viewmodel.MenuViewModelRight
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.ui.NonRecoverableErrorPage
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.collectLatestLifecycleFlow
import de.gartania.share.mobile.utils.mainNavController

import org.koin.android.ext.android.inject

class NonRecoverableErrorFragment : BaseFragment() {

    // Shared ViewModels
    private val callActivityViewModel: CallActivityViewModel by activityViewModelProvider()
    private val menuViewModelLeft: MenuViewModelLeft by activityViewModelProvider()
    private val menuViewModelRight: MenuViewModelRight by activityViewModelProvider()
    private val nonRecoverableErrorViewModel: NonRecoverableErrorViewModel by activityViewModelProvider()

    // Utils
    private val callModelProvider: CallModelProvider by inject()

    // Navigation Args
    val args: NonRecoverableErrorFragmentArgs by navArgs()

    // UI Setup
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Dispose the Composition when viewLifecycleOwner is destroyed
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // The window size class is read inside the composition, so it is recomputed when the
        // configuration changes.
        setContent {
            val windowSizeClass = activity?.rememberWindowSizeClass()
            // A null activity gives a null class, and null also differs from Compact, so isPhone
            // is then true.
            val isPhone = windowSizeClass != WindowSize.Compact
            NonRecoverableErrorPage(
                isPhone,
                { nonRecoverableErrorViewModel.rejoinCall(args.callId) },
                { nonRecoverableErrorViewModel.cancelRejoinCall(false) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // SharedViewModels
        callActivityViewModel.lifecycle = lifecycle
        // Registering None on both sides leaves this error screen with no left or right menu.
        menuViewModelLeft.registerMenu(MenuTypeLeft.None)
        menuViewModelRight.registerMenu(MenuTypeRight.None)

        setupObservers()
    }

    private fun setupObservers() {
        // The handler ignores the emitted value. It opens the call activity with the call id held
        // by the injected provider, not args.callId.
        collectLatestLifecycleFlow(nonRecoverableErrorViewModel.rejoinCallFlow) {
            // navigateUp runs first so that this screen has already been popped when the call
            // activity opens.
            mainNavController().navigateUp()
            (activity as MainActivity).navigateToCallActivity(callModelProvider.instance.callId)
        }

        // The Boolean says whether the call has ended. True shows a dialog before going to the
        // timeline, and false goes there directly.
        collectLatestLifecycleFlow(nonRecoverableErrorViewModel.cancelRejoinCallFlow) { callHasEnded ->
            if (callHasEnded) {
                val dialogBuilder = AlertDialog.Builder(requireContext())
                // Because the dialog cannot be cancelled, the OK button is the only way to leave
                // it, and it always leads to the timeline.
                dialogBuilder.setCancelable(false)
                dialogBuilder.setTitle(getString(R.string.call_already_ended))
                dialogBuilder.setMessage(getString(R.string.call_already_ended_desc))
                dialogBuilder.setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    mainNavController().navigate(MobileNavigationDirections.actionGlobalCallsTimelineFragment())
                }
                dialogBuilder.create().show()
            } else {
                mainNavController().navigate(MobileNavigationDirections.actionGlobalCallsTimelineFragment())
            }
        }
    }
}
