/*
 * Runs the in-call screen. onCreateView inflates the binding and hands the shared call model to
 * the three annotation views. onViewCreated gives CallActivityViewModel the fragment lifecycle,
 * registers the call menu, prepares the video surface and GL layer, links the call model to this
 * screen's view model, starts its helpers and then calls startCall. startCall subscribes, bound to
 * the view lifecycle, to the flows and LiveData events of the call model and both view models, and
 * turns them into dialogs, navigation, video sink changes and view visibility. A Koin dialog scope
 * carries results from the guest, invite and assign-case dialogs back to the view model.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.CallParticipantEntity
import de.gartania.share.base.data.room.entity.Role
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.CallModelProvider
import de.gartania.share.base.stop.PiPModeStateProvider
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.base.viewmodel.MenuTypeLeft
import de.gartania.share.base.viewmodel.MenuViewModelLeft
import de.gartania.share.mobile.CallNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentCallBinding
import de.gartania.share.mobile.utils.AssignCallToCaseDialog
import de.gartania.share.mobile.utils.PeerOptionMenuBottomSheetDialog
import de.gartania.share.mobile.utils.TwoButtonsDialog
import de.gartania.share.mobile.utils.callActivityViewModelProvider
import de.gartania.share.mobile.utils.viewModelProvider
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.webrtc.MediaStream

/**
 * The in-call screen: the main peer's video with its annotation layer and controls, screenshots,
 * the frozen photo, zoom, the add-guest and invite dialogs, the leave dialog and the way to silent rejoin.
 */
class CallFragment : BaseFragment() {

    /**
     * Set in onCreateView; any access before that, such as from an early event, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: FragmentCallBinding

    /**
     * LeftCallMenuFragmentStop gets CallActivityViewModel and MenuViewModelLeft through the same
     * callActivityViewModelProvider.
     */
    val callActivityViewModel: CallActivityViewModel by callActivityViewModelProvider()
    val callFragmentViewModel: CallFragmentViewModel by viewModelProvider()
    private val menuViewModelLeft: MenuViewModelLeft by callActivityViewModelProvider()
    val callModelProvider: CallModelProvider by inject()
    val pipModeStateProvider: PiPModeStateProvider by inject()
    private val sessionManager: SessionManager by inject()

    /**
     * Holds the last peer menu shown, so onDestroyView can dismiss it; each showPeerOptionMenu
     * event replaces the reference.
     */
    var peerOptionMenuBottomSheetDialog: PeerOptionMenuBottomSheetDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = FragmentCallBinding.inflate(inflater, container, false)
        // LiveData expressions in the layout then follow the view lifecycle rather than the
        // fragment's.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        // The annotation controls address their annotations through the call model
        viewDataBinding.navigationGazeView.callLogic = callModelProvider.instance
        viewDataBinding.navigationAnnotationPanel.callLogic = callModelProvider.instance
        viewDataBinding.annotationSelection.callLogic = callModelProvider.instance
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callActivityViewModel.lifecycle = lifecycle
        menuViewModelLeft.registerMenu(MenuTypeLeft.Call)
        // The surface gets the call's EGL context here, before showMainStream can add it as a
        // sink, and is released again in onDestroyView; the null means no renderer event listener.
        viewDataBinding.mainPeerSurfaceView.init(callActivityViewModel.getEglBase.eglBaseContext, null)
        // The new GLSurfaceView is added as a child of the container and is also passed to
        // setGlata.
        viewDataBinding.animationContainer.run { setGlata(android.opengl.GLSurfaceView(requireContext()).also { addView(it) }) }
        // The call model reaches the in-call screen's view model through this field
        callModelProvider.instance.callFragmentViewModel = callFragmentViewModel

        callFragmentViewModel.listenForNotifications()
        callFragmentViewModel.setupScreenShot()
        callFragmentViewModel.setupZoom()
        callFragmentViewModel.observeMainPeer()

        // Back presses ask the view model to leave rather than pop the screen; tying the callback
        // to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            callFragmentViewModel.requestToLeaveCall()
        }
        // Runs last, after the view model helpers above are started and the call model points at
        // this screen's view model.
        startCall()
    }

    /**
     * Each launch collects one flow until the view lifecycle scope is cancelled when the view is
     * destroyed, so no collector outlives the view.
     */
    private fun startCall() {
        val callModel = callModelProvider.instance
        viewLifecycleOwner.lifecycleScope.launch { callModel.annotationsFlow.collect(AnnotationCollector(this@CallFragment)) }
        viewLifecycleOwner.lifecycleScope.launch { callActivityViewModel.toggleRendererDelayed.collect(FpsReductionCollector(this@CallFragment)) }
        viewLifecycleOwner.lifecycleScope.launch { callFragmentViewModel.bringMainActivityToFront.collect(StartCallDelayCollector(this@CallFragment)) }
        viewLifecycleOwner.lifecycleScope.launch { callModel.participantLeftCallFlow.collect(StartCallParticipantCollector(this@CallFragment)) }
        // Each emission builds a new PipExitHandler for this fragment and runs it.
        viewLifecycleOwner.lifecycleScope.launch { callActivityViewModel.navigateToSilentRejoin.collect { PipExitHandler(this@CallFragment).run() } }
        viewLifecycleOwner.lifecycleScope.launch {
            // The previous stream's sink is removed before the new one is added, see
            // showMainStream.
            callFragmentViewModel.newMainStream.collect { showMainStream(it) }
        }

        callFragmentViewModel.showLeaveCallDialog.observe(viewLifecycleOwner, EventObserver {
            viewLifecycleOwner.lifecycleScope.launch(block = StartCallLeaveDialogLambda(this))
        })
        // A chat created by this user during the call is opened in picture in picture
        callModel.callChatGroupId.observe(viewLifecycleOwner) { (chatId, sender) ->
            if (sender != null && sender == sessionManager.selfEntity?.id) {
                // If selfEntity is null, a non-null sender never equals null, so nothing opens.
                viewLifecycleOwner.lifecycleScope.launch(block = StartCallPipModeLambda(this, chatId))
            }
        }
        // Every event builds a new bottom sheet for the given participant and replaces the stored
        // reference.
        callFragmentViewModel.showPeerOptionMenu.observe(viewLifecycleOwner, EventObserver { participant ->
            peerOptionMenuBottomSheetDialog = PeerOptionMenuBottomSheetDialog(requireActivity(), viewLifecycleOwner, callFragmentViewModel, participant)
            peerOptionMenuBottomSheetDialog?.show()
        })
        callFragmentViewModel.screenShotClicked.observe(viewLifecycleOwner, EventObserver {
            // drawToBitmap captures the whole root view as it is drawn at that moment, so the
            // annotation layer and the frozen picture are included.
            StartCallScreenshotLambda(this).invoke(viewDataBinding.root.drawToBitmap())
        })
        callFragmentViewModel.requestAssignCaseForUploadingScreenShot.observe(viewLifecycleOwner, EventObserver {
            // toList passes the dialog a copy of the participants at that moment; only this
            // variant gets a dismiss listener.
            AssignCallToCaseDialog(
                this, callModel.callId, callModel.callParticipantList.toList(),
                onDismissListener = ReadyToTakeScreenShotLambda(this)
            ).show()
        })
        callFragmentViewModel.displayAssignCaseDialog.observe(viewLifecycleOwner, EventObserver {
            AssignCallToCaseDialog(this, callModel.callId, callModel.callParticipantList.toList()).show()
        })
        // The HD photo of a frozen stream is shown on the annotation layer until the stream is live again
        callFragmentViewModel.frozenPicture.observe(viewLifecycleOwner) { picture ->
            if (picture != null) viewDataBinding.animationContainer.setFrozenPicture(picture)
            else viewDataBinding.animationContainer.clearFrozenPicture()
        }
        // Each tap on the zoom button moves the own camera to the next zoom level, after the last back to the first
        callFragmentViewModel.zoomButtonClicked.observe(viewLifecycleOwner, EventObserver {
            // Example with three levels: ordinal 2 gives (2 + 1) % 3 = 0, the first level; a null
            // zoomLevel value throws at the !!.
            val levels = CallActivityViewModel.ZoomLevel.values()
            callFragmentViewModel.setZoomLevel(levels[(callModel.zoomLevel.value!!.ordinal + 1) % levels.size])
        })
        callFragmentViewModel.addGuestClicked.observe(viewLifecycleOwner, EventObserver {
            // The argument key and value are the same constant, so AddGuestDialog's getScope finds
            // the scope opened in observeDialogScope.
            AddGuestDialog().apply { arguments = bundleOf(DialogViewModel.SCOPE_ID to DialogViewModel.SCOPE_ID) }
                .show(childFragmentManager, "dialog")
        })
        viewLifecycleOwner.lifecycleScope.launch {
            callFragmentViewModel.addCallParticipantClicked.collect {
                // Besides the scope id, the invite dialog gets the call id under "call_id".
                AddCallParticipantsDialog().apply { arguments = bundleOf(DialogViewModel.SCOPE_ID to DialogViewModel.SCOPE_ID, "call_id" to callModel.callId) }
                    .show(childFragmentManager, "dialog")
            }
        }
        // Navigation mode shows the gaze frame and the walking panel; the frame keeps clear of the panel
        callFragmentViewModel.navigationModeState.observe(viewLifecycleOwner) { on ->
            viewDataBinding.navigationGazeView.visibility = if (on) View.VISIBLE else View.GONE
            // Both views always share one visibility, so the gaze frame never shows without the
            // panel.
            viewDataBinding.navigationAnnotationPanel.visibility = if (on) View.VISIBLE else View.GONE
        }
        callFragmentViewModel.navigationPanelHeight.observe(viewLifecycleOwner) { viewDataBinding.navigationGazeView.navigationPanelHeight = it }
        // Every touch on the gaze view goes to its onTouch, whose result decides whether the event
        // is consumed.
        viewDataBinding.navigationGazeView.setOnTouchListener { _, event -> viewDataBinding.navigationGazeView.onTouch(event) }
        observeDialogScope()
    }

    // The assign-case dialogs report the chosen case through the DialogViewModel of scope "scope_id"
    private fun observeDialogScope() {
        // getOrCreateScope returns the open scope with this id, or a new one once the old scope
        // has been closed.
        val dialogScope = getKoin().getOrCreateScope(DialogViewModel.SCOPE_ID, named(DialogViewModel.SCOPE_NAME))
        val dialogViewModel = dialogScope.get<DialogViewModel>()
        dialogViewModel.caseToAssign.observe(viewLifecycleOwner, EventObserver { (case, _) ->
            callFragmentViewModel.assignCallToCase(case)
            // Closing drops this DialogViewModel; the recursive call then opens a fresh scope and
            // observes its new model, so the next assign-case dialog starts with clean state.
            dialogScope.close()
            observeDialogScope()
        })
        // The add-guest and invite dialogs report the guest's e-mail and the chosen user through the same scope
        dialogViewModel.guestEmail.observe(viewLifecycleOwner, EventObserver { callFragmentViewModel.addGuestToCall(it) })
        // The chosen user joins with Role.USER, and both the id and the entity are put into the
        // participant.
        dialogViewModel.participantEntity.observe(viewLifecycleOwner, EventObserver { user ->
            callFragmentViewModel.addParticipantToCall(CallParticipantEntity(role = Role.USER, userId = user.id, user = user))
        })
    }

    private fun showMainStream(stream: MediaStream?) {
        // Only the first video track of each stream is used; a null stream just removes the sink
        // from the previous track.
        callFragmentViewModel.previousMainStream.value?.videoTracks?.firstOrNull()?.removeSink(viewDataBinding.mainPeerSurfaceView)
        stream?.videoTracks?.firstOrNull()?.addSink(viewDataBinding.mainPeerSurfaceView)
    }

    /**
     * The lambda given with the leave text calls disconnectAndLeaveCall(false); cancel passes no
     * action.
     */
    fun showLeaveCallDialog() {
        TwoButtonsDialog(
            requireContext(),
            getString(R.string.leave_call),
            getString(R.string.leave_call_question),
            getString(R.string.leave_call),
            { callActivityViewModel.disconnectAndLeaveCall(false) },
            getString(R.string.cancel)
        ).show()
    }

    fun navigateToSilentRejoin() {
        // A global action, so it works from whichever call destination is current.
        findNavController().navigate(CallNavigationDirections.actionGlobalSilentRejoinFragment())
    }

    override fun onDestroyView() {
        // The bottom sheet holds viewLifecycleOwner and is dismissed first; the surface is
        // released because onViewCreated initialised it.
        peerOptionMenuBottomSheetDialog?.dismiss()
        viewDataBinding.mainPeerSurfaceView.release()
        super.onDestroyView()
    }
}
