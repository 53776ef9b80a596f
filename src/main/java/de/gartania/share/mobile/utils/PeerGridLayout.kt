/*
 * A paged video grid that shows call participants four at a time in tiles inflated once inside
 * this GridLayout. addPeer, removePeer and onParticipantsStateChanged change or re-read the master
 * list, and each funnels into updateShownList. That method re-sorts the list, binds the current
 * page's slice to the tiles, detaches video sinks from tiles whose participant changed, and
 * publishes page numbers and paging flags to the activity view model. Stream visibility follows
 * one of two regimes set by the grid-menu callbacks: while the grid is closed only first-page
 * participants stay visible, and while it is open the tile-bound participants do.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.GridLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.CallModel
import de.gartania.share.base.stop.ICallParticipant
import de.gartania.share.base.stop.PublishViewModel
import de.gartania.share.base.viewmodel.MenuViewModelRight
import de.gartania.share.mobile.databinding.PeerviewBigStopBinding
import kotlin.math.ceil
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

class PeerGridLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridLayout(context, attrs), DefaultLifecycleObserver {

    companion object {
        /**
         * Both the number of tiles inflated and the number of participants per page.
         */
        const val PAGE_SIZE = 4
    }

    private val callActivityViewModel by callActivityViewModelProvider<CallActivityViewModel>()

    private val callFragmentViewModel by callContentViewModelProvider<CallFragmentViewModel>()

    private val menuViewModelRight by callActivityViewModelProvider<MenuViewModelRight>()

    /**
     * Every added participant, unique by peerId through addPeer, and re-sorted in place on each
     * updateShownList.
     */
    private val allParticipantsList: MutableList<ICallParticipant> = mutableListOf()
    private val currentlyShownParticipantsList: MutableList<ICallParticipant> = mutableListOf()
    private val peersLayoutBindingList: MutableList<PeerviewBigStopBinding> = mutableListOf()
    /**
     * Snapshot of the first page from the previous updateShownList, diffed against the new first
     * page to hide participants that dropped off it while the grid is closed.
     */
    private var currentlyShownFirstPageOfParticipantsList: List<ICallParticipant> = listOf()
    private var hasInitializedPeers = false
    /**
     * 1-based, so page n starts at index (n - 1) * PAGE_SIZE, e.g. page 2 starts at index 4.
     */
    private var currentPage = 1
    private var gridIsOpened = false

    /**
     * Copied into each tile binding only when initPeers inflates it, so it must be set before the
     * first addPeer to reach the tiles.
     */
    var callLogic: CallModel? = null

    /**
     * The context must be a ComponentActivity, or this cast throws ClassCastException while the
     * view is constructed.
     */
    init {
        (context as ComponentActivity).lifecycle.addObserver(this)
    }

    private fun canGoToNextPage(): Boolean {
        return currentPage < getTotalPages()
    }

    private fun canGoToPreviousPage(): Boolean {
        return currentPage > 1
    }

    /**
     * Runs after a removal: with 5 participants on page 2, removing one leaves the slice from
     * index 4 empty, so the view steps back to page 1.
     */
    private fun checkEmptyPage() {
        val pageStart = (currentPage - 1) * PAGE_SIZE
        val currentPageList = allParticipantsList.takeFromIndex(pageStart, PAGE_SIZE).take(PAGE_SIZE)

        if(currentPageList.isEmpty()) {
            previousPage()
        }
    }

    private fun getTotalPages(): Int {
        return ceil(allParticipantsList.size.ddiv(PAGE_SIZE)).toInt()
    }

    /**
     * Runs once, on the first addPeer, so the tiles exist before any binding. Each tile is
     * attached to this grid and keeps its own index in peersLayoutBindingList for the lifetime of
     * the view.
     */
    private fun initPeers() {
        if(hasInitializedPeers) {
            return
        }

        hasInitializedPeers = true

        val numberOfPeersToCreate = PAGE_SIZE

        for (i in 1..numberOfPeersToCreate) {
            val bindingView: PeerviewBigStopBinding = PeerviewBigStopBinding.inflate(
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                this,
                true)

            bindingView.lifecycleOwner = this.findViewTreeLifecycleOwner()
            bindingView.callViewModel = callFragmentViewModel
            bindingView.menuViewModelRight = menuViewModelRight
            bindingView.callLogic = callLogic
            initializeRenderer(bindingView.peerviewBigSvrPeer)

            // Clicks report the peerId of whichever participant the tile is bound to at click
            // time, not the one bound at inflation.
            bindingView.root.setOnClickListener {
                callFragmentViewModel.onPeerClicked(bindingView.callParticipant?.peerId!!)
            }
            bindingView.root.setOnLongClickListener {
                callFragmentViewModel.onPeerLongClicked(bindingView.callParticipant?.peerId!!)
                return@setOnLongClickListener true
            }

            peersLayoutBindingList.add(bindingView)
        }
    }

    /**
     * Shares the activity's EGL context and caps the frame rate through setFpsReduction(10f). The
     * surface is also placed above other surfaces and keeps the screen on while shown.
     */
    private fun initializeRenderer(surfaceViewRenderer: SurfaceViewRenderer) {
        surfaceViewRenderer.setZOrderMediaOverlay(true)
        surfaceViewRenderer.setZOrderOnTop(true)
        surfaceViewRenderer.bringToFront()
        surfaceViewRenderer.setMirror(false)
        surfaceViewRenderer.setKeepScreenOn(true)
        surfaceViewRenderer.setFpsReduction(10f)
        surfaceViewRenderer.init(callActivityViewModel.getEglBase?.eglBaseContext, null)
        surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        surfaceViewRenderer.setEnableHardwareScaler(true)
    }

    private fun resetToFirstPage() {
        currentPage = 1
        callActivityViewModel.currentPagesRightMenu.value = currentPage
        updateShownList()
    }

    private fun updateShownList() {
        callActivityViewModel.currentPagesRightMenu.value = currentPage
        val pageStart = (currentPage - 1) * PAGE_SIZE

        // compareByDescending on Booleans puts true first, so the ordering is: local publisher,
        // then connected peers, then video relays, then audio relays. A null media state sorts
        // after both true and false.
        allParticipantsList.sortWith(
            compareByDescending<ICallParticipant> { it is PublishViewModel }
                .thenByDescending { it?.peerConnectionState?.value == ICallParticipant.PeerConnectionState.CONNECTED }
                .thenByDescending { it.ownMediaState.value?.relayVideo }
                .thenByDescending { it.ownMediaState.value?.relayAudio }
        )


        val previousFirstPageOfParticipantsList = currentlyShownFirstPageOfParticipantsList
        currentlyShownFirstPageOfParticipantsList = allParticipantsList.takeFromIndex(0, PAGE_SIZE).take(PAGE_SIZE)
        // Participants that have left allParticipantsList are excluded, so removed peers are not
        // touched here.
        if (!gridIsOpened) {
            previousFirstPageOfParticipantsList.filter {
                !currentlyShownFirstPageOfParticipantsList.contains(it) && allParticipantsList.contains(it)
            }.forEach { it.setStreamIsVisible(false) }
        }
        currentlyShownFirstPageOfParticipantsList.forEach{
            if (!gridIsOpened) {
                it.setStreamIsVisible(true)
            }
        }
        // Get participants for the current page
        val currentPageList = allParticipantsList.takeFromIndex(pageStart, PAGE_SIZE).take(PAGE_SIZE)

        // Unbind previously bound peers
        currentPageList.forEachIndexed { index, participant ->
            if (peersLayoutBindingList.isNotEmpty() && participant.peerId != peersLayoutBindingList[index].callParticipant?.peerId) {
                // Tiles are compared by peerId, so a tile keeping the same participant is skipped
                // and its video keeps flowing. The old participant's first video track is detached
                // before the binding is overwritten in the next loop. The isNotEmpty guard covers
                // calls made before any tiles exist.
                peersLayoutBindingList[index].callParticipant?.peerMediaStream?.value?.videoTracks?.firstOrNull()
                    ?.removeSink(peersLayoutBindingList[index].peerviewBigSvrPeer)
                if (gridIsOpened) {
                    peersLayoutBindingList[index].callParticipant?.setStreamIsVisible(false)
                }
            }
        }

        // Bind new peers
        currentPageList.forEachIndexed { index, participant ->
            if (peersLayoutBindingList.isNotEmpty() && participant.peerId != peersLayoutBindingList[index].callParticipant?.peerId) {
                peersLayoutBindingList[index].callParticipant = participant
                if (gridIsOpened) {
                    peersLayoutBindingList[index].callParticipant?.setStreamIsVisible(true)
                }
            }
        }

        // Clear remaining bindings without participants
        for (i in currentPageList.size until peersLayoutBindingList.size) {
            peersLayoutBindingList[i].callParticipant?.peerMediaStream?.value?.videoTracks?.firstOrNull()?.let {
                it.removeSink(peersLayoutBindingList[i].peerviewBigSvrPeer)
            }
            if (gridIsOpened) {
                peersLayoutBindingList[i].callParticipant?.setStreamIsVisible(false)
            }
            peersLayoutBindingList[i].callParticipant = null

        }

        currentlyShownParticipantsList.clear()
        currentlyShownParticipantsList.addAll(currentPageList)
        // The paging flags are published after the list update, so they reflect the updated
        // participant count.
        callActivityViewModel.totalPagesRightMenu.value = getTotalPages()
        callActivityViewModel.canPageDown.value= canGoToNextPage()
        callActivityViewModel.canPageUp.value = canGoToPreviousPage()
    }

    /**
     * A participant whose peerId is already listed is ignored. A new one starts hidden, and
     * updateShownList shows it only if it lands on the first page (grid closed) or on a tile (grid
     * open).
     */
    fun addPeer(participant: ICallParticipant) {
        if (allParticipantsList.none { it.peerId == participant.peerId }) {
            initPeers()
            participant.setStreamIsVisible(false)
            allParticipantsList.add(participant)

            updateShownList()
        }
    }

    fun nextPage() {
        if (canGoToNextPage()) {
            currentPage++
            callActivityViewModel.currentPagesRightMenu.value = currentPage
            updateShownList()
        }
    }

    /**
     * The tile participants are hidden first and the first page shown second, so a participant in
     * both sets ends visible. The grid then returns to page 1.
     */
    fun onGridMenuClosed() {
        gridIsOpened = false
        peersLayoutBindingList.filter { !currentlyShownFirstPageOfParticipantsList.contains(it.callParticipant) }.forEach {
            it.callParticipant?.setStreamIsVisible(false)
        }
        currentlyShownFirstPageOfParticipantsList.forEach {
            it.setStreamIsVisible(true)
        }
        resetToFirstPage()
    }

    /**
     * First-page participants not on the current page are hidden, then every bound tile
     * participant is shown.
     */
    fun onGridMenuOpened() {
        gridIsOpened = true
        currentlyShownFirstPageOfParticipantsList.filter { !currentlyShownParticipantsList.contains(it) }.forEach {
            it.setStreamIsVisible(false)
        }
        peersLayoutBindingList.forEach {
            it.callParticipant?.setStreamIsVisible(true)
        }
    }

    fun onParticipantsStateChanged() {
        updateShownList()
    }

    fun previousPage() {
        if (canGoToPreviousPage()) {
            currentPage--
            callActivityViewModel.currentPagesRightMenu.value = currentPage
            updateShownList()
        }
    }

    /**
     * Releases each tile's renderer.
     */
    fun releaseRenderers() {
        peersLayoutBindingList.forEach { participantView ->
            participantView.peerviewBigSvrPeer.release()
        }
    }

    /**
     * Removal uses object equality, while addPeer matches by peerId. checkEmptyPage may already
     * refresh through previousPage, and updateShownList then runs again.
     */
    fun removePeer(iCallParticipant: ICallParticipant) {
        allParticipantsList.remove(iCallParticipant)
        checkEmptyPage()
        updateShownList()
    }
}
