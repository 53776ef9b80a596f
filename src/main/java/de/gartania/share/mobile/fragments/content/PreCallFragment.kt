/*
 * Shows the screen before a call starts, where the user checks camera and microphone and then
 * joins. It builds a Compose PreCallPage wired to the shared CallActivityViewModel and
 * PreCallViewModel. It reacts to PreCallViewModel flows by moving to the call fragment, closing
 * CallActivity or showing an error dialog. onCreateView renders the UI, and onViewCreated
 * subscribes to those flows before loading call info, which drives the join button's enabled
 * state.
 */
package de.gartania.share.mobile.fragments.content

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallModelProvider
import de.gartania.share.base.stop.PreCallViewModel
import de.gartania.share.base.ui.PreCallSurfaceViewRenderer
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.utility.getFormattedNameForPreCallPage
import de.gartania.share.base.viewmodel.MenuTypeLeft
import de.gartania.share.base.viewmodel.MenuTypeRight
import de.gartania.share.base.viewmodel.MenuViewModelLeft
import de.gartania.share.base.viewmodel.MenuViewModelRight
import de.gartania.share.mobile.CallActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.ui.PreCallPage
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.callNavController
import de.gartania.share.mobile.utils.collectLatestLifecycleFlow

import org.koin.android.ext.android.inject

class PreCallFragment : BaseFragment() {

    private val callActivityViewModel: CallActivityViewModel by activityViewModelProvider()
    private val menuViewModelLeft: MenuViewModelLeft by activityViewModelProvider()
    private val menuViewModelRight: MenuViewModelRight by activityViewModelProvider()
    private val preCallViewModel: PreCallViewModel by activityViewModelProvider()
    private val callModelProvider: CallModelProvider by inject()
    private val sessionManager: SessionManager by inject()

    /**
     * Leaving this screen closes the whole CallActivity rather than popping the back stack. The
     * cast throws if the fragment is hosted by any other activity. The user type is passed as null
     * when there is no selfEntity.
     */
    private fun navigateBack() {
        (activity as CallActivity).closeActivity(
            callModelProvider.instance.callId,
            null,
            sessionManager.selfEntity?.userType,
            false
        )
    }

    private fun navigateToCallFragment() {
        callNavController().navigate(PreCallFragmentDirections.actionPreCallFragmentToCallFragmentStop())
    }

    /**
     * When joinError is true, the dialog says the call has already ended and adds a description.
     * When it is false, it shows only a generic title. The dialog can't be cancelled, so its only
     * way out is OK, which closes the activity.
     */
    private fun onJoinCallError(joinError: Boolean) {
        AlertDialog.Builder(requireContext()).setCancelable(false).apply {
            if (joinError) {
                setTitle(getString(R.string.call_already_ended))
                setMessage(getString(R.string.call_already_ended_desc))
            } else {
                setTitle(getString(R.string.error_joining_call))
            }
            setPositiveButton(R.string.ok) { di, _ ->
                di.dismiss()
                navigateBack()
            }
            show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle, so it does not
            // outlive the view while the fragment sits on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val enableCamera by callActivityViewModel.enableVideoState.observeAsState()
                val enableMicrophone by callActivityViewModel.enableAudioState.observeAsState()
                // Starting at true keeps the join button disabled until isLoadingFlow first emits.
                val isLoading by preCallViewModel.isLoadingFlow.collectAsState(initial = true)
                // If activity is null, windowSizeClass is null. Null is not equal to Compact, so
                // isWideWindowSize becomes true and the tablet layout is used.
                val windowSizeClass = activity?.rememberWindowSizeClass()
                val isWideWindowSize = windowSizeClass != WindowSize.Compact

                PreCallPage(
                    isTablet = isWideWindowSize,
                    topBarText = callModelProvider.instance.call?.name
                        ?: getString(R.string.video_call),
                    userName = sessionManager.selfEntity?.getFormattedNameForPreCallPage() ?: "",
                    enableVideoState = enableCamera,
                    enableAudioState = enableMicrophone,
                    onSwitchCameraButtonClicked = { callActivityViewModel.toggleCameraClicked() },
                    onCameraOnAndOffButtonClicked = { callActivityViewModel.toggleVideoClicked() },
                    onMicOnAndOffButtonClicked = { callActivityViewModel.toggleMicrophoneClicked() },
                    preCallSurfaceViewRenderer = {
                        PreCallSurfaceViewRenderer(
                            Modifier.fillMaxSize(),
                            callModelProvider.instance,
                            callActivityViewModel
                        )
                    },
                    onClickArrowBackButton = { navigateBack() },
                    onJoinCallClick = {
                        preCallViewModel.enterCallClicked {
                            (activity as CallActivity).showKickOtherUserDialog()
                        }
                    },
                    joinCallButtonEnabled = !isLoading
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model receives this fragment's lifecycle, not the view's, before any flow
        // collection or loading starts.
        callActivityViewModel.lifecycle = lifecycle
        // Neither side menu is shown on this screen.
        menuViewModelLeft.registerMenu(MenuTypeLeft.None)
        menuViewModelRight.registerMenu(MenuTypeRight.None)

        // Each event from these flows triggers one action: navigateToCallFlow moves to the call,
        // navigateBackFlow closes the activity, and errorJoiningCallFlow's boolean selects the
        // dialog text.
        collectLatestLifecycleFlow(preCallViewModel.navigateToCallFlow) {
            navigateToCallFragment()
        }
        collectLatestLifecycleFlow(preCallViewModel.navigateBackFlow) {
            navigateBack()
        }
        collectLatestLifecycleFlow(preCallViewModel.errorJoiningCallFlow) {
            onJoinCallError(it)
        }

        // Loading starts only after the three collectors are registered, so navigation or error
        // events it produces already have a subscriber.
        preCallViewModel.loadCallInfo(callModelProvider.instance.callId)
    }
}
