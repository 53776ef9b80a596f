/*
 * Shows call participants four at a time in reusable peer slots, with an extra-peers label below
 * them, paging through a sorted participant list. The first addPeer inflates the slots once and
 * connects each one to the shared view models and a WebRTC renderer. Each call to addPeer,
 * removePeer or onParticipantsStateChanged re-sorts the list and rebinds the current page through
 * updateShownList. Paging state is pushed to CallActivityViewModel LiveData for the menu, and
 * releaseRenderers frees the renderers.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.findViewTreeLifecycleOwner

import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.CallModel
import de.gartania.share.base.stop.ICallParticipant
import de.gartania.share.base.stop.PublishViewModel
import de.gartania.share.base.viewmodel.MenuViewModelRight
import de.gartania.share.mobile.databinding.ExtrapeersViewSmallStopBinding
import de.gartania.share.mobile.databinding.PeerviewSmallStopBinding

import kotlin.math.ceil

import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

class PeerListLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs),
    DefaultLifecycleObserver {
    /**
     * Every participant known to the layout, unique by peerId when added through addPeer;
     * updateShownList reorders it in place each time.
     */
    private val allParticipantsList = ArrayList<ICallParticipant>()
    private val currentlyShownParticipantsList = ArrayList<ICallParticipant>()
    /**
     * Holds exactly PAGE_SIZE slot bindings once initPeers has run and is empty before that; a
     * slot's index equals its position within the current page.
     */
    private val peerLayoutBindingsList = ArrayList<PeerviewSmallStopBinding>()
    private var openMenuCallback: (() -> Unit)? = null
    var callLogic: CallModel? = null
    /**
     * One-based page number; the page starts at index (currentPage - 1) * PAGE_SIZE of
     * allParticipantsList.
     */
    private var currentPage = 1
    private val totalPages: Int
        get() {
            return ceil(allParticipantsList.size.ddiv(PAGE_SIZE)).toInt()
        }

    private fun canGoToPreviousPage(): Boolean {
        return currentPage > 1
    }

    private fun canGoToNextPage(): Boolean {
        return currentPage < totalPages
    }

    private val callFragmentViewModel: CallFragmentViewModel by callContentViewModelProvider()

    private val menuViewModelRight: MenuViewModelRight by callActivityViewModelProvider()


    private val callActivityViewModel: CallActivityViewModel by callActivityViewModelProvider()
    /**
     * Makes initPeers inflate the slots and the label only once, even though it runs on every new
     * peer.
     */
    private var hasInitializedPeers: Boolean = false
    private fun initPeers() {
        if (!hasInitializedPeers) {
            hasInitializedPeers = true
            for (i in 1..PAGE_SIZE) {
                val oneElementBinding =
                    PeerviewSmallStopBinding.inflate(
                        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
                        this,
                        true
                    )
                // Data binding observes LiveData in the layout only when a lifecycle owner is set;
                // the owner is looked up from the view tree when the first peer is added.
                oneElementBinding.lifecycleOwner = findViewTreeLifecycleOwner()
                oneElementBinding.callViewModel = callFragmentViewModel
                // The current callLogic is copied into the slot here, so assigning callLogic later
                // does not reach slots that already exist.
                oneElementBinding.callLogic = callLogic
                oneElementBinding.menuViewModelRight = menuViewModelRight
                // SurfaceviewRenderer is within binding
                initializeRenderer(oneElementBinding.svrPeer)
                oneElementBinding.root.setOnClickListener {
                    // Reads the participant bound to this slot at click time, so the click follows
                    // later rebinding.
                    callFragmentViewModel.onPeerClicked(peerId = oneElementBinding.callParticipant?.peerId!!)
                }
                peerLayoutBindingsList.add(oneElementBinding)
            }

            // if we have more devices, we need to show how many additional devices are connected
            val extrapeersViewLabelBinding =
                ExtrapeersViewSmallStopBinding.inflate(
                    (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
                    this,
                    true
                )
            extrapeersViewLabelBinding.lifecycleOwner = findViewTreeLifecycleOwner()
            extrapeersViewLabelBinding.callViewModel = callActivityViewModel
            extrapeersViewLabelBinding.menuViewModelRight = menuViewModelRight
            // Runs the callback given to setOpenMenuCallback, or does nothing if none was set.
            extrapeersViewLabelBinding.rlExtraPeers.setOnClickListener {
                openMenuCallback?.invoke()
            }
        }
    }

    private fun initializeRenderer(renderer: SurfaceViewRenderer){
        // These z-order flags put this video surface above the window's other surfaces.
        renderer.setZOrderMediaOverlay(true)
        renderer.setZOrderOnTop(true)
        renderer.bringToFront()
        renderer.setMirror(false)
        renderer.setKeepScreenOn(true)
        // Limits rendering of these small tiles to about 10 frames per second.
        renderer.setFpsReduction(10f)
        // Initialises the renderer with the activity's shared EGL context; if getEglBase is null,
        // a null context is passed.
        renderer.init(callActivityViewModel.getEglBase?.eglBaseContext, null)
        renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        renderer.setEnableHardwareScaler(true)
    }

    private fun updateShownList(){
        callActivityViewModel.currentPagesRightMenu.setValue(currentPage)
        val offset = (currentPage - 1)
        // The local publisher comes first, then connected peers, then peers relaying video, then
        // peers relaying audio; for each nullable flag, true sorts before false and null sorts
        // last.
        allParticipantsList.sortWith(
            compareByDescending<ICallParticipant> { it is PublishViewModel }
                .thenByDescending(
                    selector = { peerParticipant -> peerParticipant.peerConnectionState.value == ICallParticipant.PeerConnectionState.CONNECTED })
                .thenByDescending(
                    selector = { peerParticipant -> peerParticipant.ownMediaState.value?.relayVideo })
                .thenByDescending(
                    selector = { peerParticipant ->
                        peerParticipant.ownMediaState.value?.relayAudio
                    })
        )
        // On page 2 the slice starts at index 4 (1 times PAGE_SIZE) and holds at most four
        // participants.
        val pageOffset = allParticipantsList.takeFromIndex(offset * PAGE_SIZE, PAGE_SIZE).take(PAGE_SIZE)
        var lastCount = 0
        pageOffset.forEachIndexed { index, element ->
            if (peerLayoutBindingsList.isNotEmpty()) {
                // Rebinds only slots whose participant changed, so an unchanged tile keeps its
                // sink attached.
                if (element.peerId != peerLayoutBindingsList[index].callParticipant?.peerId) {
                    // _overwrite_ this element
                    peerLayoutBindingsList[index].callParticipant?.peerMediaStream?.value?.videoTracks?.firstOrNull()
                        ?.removeSink(peerLayoutBindingsList[index].svrPeer)
                    peerLayoutBindingsList[index].callParticipant = element
                }
            }
            // number of slots filled so far
            lastCount = index + 1
        }
        // Empties the slots past the end of the page: with three participants on the page, slot
        // index 3 is detached and set to null.
        if (lastCount < peerLayoutBindingsList.size) {
            for (i in (lastCount..peerLayoutBindingsList.size - 1)) {
                peerLayoutBindingsList[i].callParticipant?.peerMediaStream?.value?.videoTracks?.firstOrNull()
                    ?.removeSink(peerLayoutBindingsList[i].svrPeer)
                peerLayoutBindingsList[i].callParticipant = null
            }
        }

        currentlyShownParticipantsList.clear()
        currentlyShownParticipantsList.addAll(pageOffset)
        // Publishes the page count and paging flags after every change to the list, so the menu's
        // page controls match the new size.
        callActivityViewModel.totalPagesRightMenu.setValue(totalPages)
        callActivityViewModel.canPageDown.setValue(canGoToNextPage())
        callActivityViewModel.canPageUp.setValue(canGoToPreviousPage())
    }
    fun addPeer(participant: ICallParticipant) {
        // Duplicates are detected by peerId, not by object identity, so a second participant with
        // a known peerId is ignored.
        if (allParticipantsList.firstOrNull{
                it.peerId == participant.peerId
            } == null) {
            initPeers()
            allParticipantsList.add(participant)
            updateShownList()
        }
    }

    fun removePeer(iCallParticipant: ICallParticipant) {
        // Removal uses equality rather than peerId; if the object is absent, the list stays the
        // same but the page is still rebound.
        allParticipantsList.remove(iCallParticipant)
        updateShownList()
    }

    fun onParticipantsStateChanged() {
        updateShownList()
    }

    /* LIFECYCLE */
    init {
        (context as ComponentActivity).lifecycle.addObserver(this)
    }

    fun setOpenMenuCallback(callback: () -> Unit) {
        this.openMenuCallback = callback
    }

    /**
     * The slots stay in the layout and in peerLayoutBindingsList, and initPeers will not create
     * new renderers.
     */
    fun releaseRenderers() {
        peerLayoutBindingsList.forEach {
            it.svrPeer.release()
        }
    }

    companion object {
        /**
         * Sets both the number of slots inflated and the number of participants shown per page.
         */
        const val PAGE_SIZE = 4
    }
}
