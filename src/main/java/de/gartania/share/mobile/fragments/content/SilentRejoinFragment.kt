/*
 * Compose screen shown while a dropped call is being rejoined. The page itself only shows state
 * and offers to leave the call. onViewCreated connects two SilentRejoinViewModel flows to
 * navigation and starts the rejoin. A navigateBackToCall emission returns to the call screen,
 * while navigateToNonRecoverablePage closes CallActivity with the call id, case id and user type.
 * The rejoin coroutine runs in the view lifecycle scope, so leaving the screen cancels it.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallModelProvider
import de.gartania.share.base.stop.PiPModeStateProvider
import de.gartania.share.base.stop.SilentRejoinViewModel
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.mobile.CallActivity
import de.gartania.share.mobile.ui.SilentRejoinPage
import de.gartania.share.mobile.utils.callActivityViewModelProvider
import de.gartania.share.mobile.utils.collectLatestLifecycleFlow
import de.gartania.share.mobile.utils.viewModelProvider
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Shown after the call connection dropped: enters the same call again in the background and goes
 * back to the call, or closes the call activity as an unrecoverable error once the attempts run out.
 */
class SilentRejoinFragment : BaseFragment() {

    private val callActivityViewModel: CallActivityViewModel by callActivityViewModelProvider()
    private val silentRejoinViewModel: SilentRejoinViewModel by viewModelProvider()
    private val callModelProvider: CallModelProvider by inject()
    private val pipModeStateProvider: PiPModeStateProvider by inject()
    private val sessionManager: SessionManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle instead of to
            // window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val isPipEnabled by pipModeStateProvider.enabled.collectAsState()
                // Any window size class other than Compact counts as tablet; a null activity also
                // gives true, since null differs from Compact.
                val isTablet = activity?.rememberWindowSizeClass() != WindowSize.Compact
                SilentRejoinPage(isTablet, isPipEnabled) {
                    callActivityViewModel.disconnectAndLeaveCall(false)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One instance for both closures below; they read its call and ids when they run, not at
        // this point.
        val callModel = callModelProvider.instance
        collectLatestLifecycleFlow(silentRejoinViewModel.navigateBackToCall) {
            findNavController().navigate(SilentRejoinFragmentDirections.actionSilentRejoinFragmentToCallFragmentStop())
        }
        collectLatestLifecycleFlow(silentRejoinViewModel.navigateToNonRecoverablePage) {
            (activity as CallActivity).closeActivity(callModel.callId, callModel.call?.caseId, sessionManager.selfEntity?.userType, true)
        }
        // Without a current call nothing is rejoined, but the two collectors above stay active.
        val call = callModel.call ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // The view model gets the call activity view model and a callback through which it can
            // open the kick-other-user dialog in CallActivity.
            silentRejoinViewModel.silentRejoinCall(callActivityViewModel, callModel.callId, call) {
                (activity as CallActivity).showKickOtherUserDialog()
            }
        }
    }
}
