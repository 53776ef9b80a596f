/*
 * Shows call participants in a paged grid of at most PAGE_SIZE tiles. participantsList holds
 * everyone added, and pageAdapterParticipants holds only the slice for currentPage, which is what
 * the RecyclerView sees. Every add, remove, nextPage and previousPage rebuilds that slice through
 * updateAdapterList. That method also writes the page count and paging flags into
 * CallActivityViewModel for the right-hand menu. View holders are not recycled and bind once, each
 * setting up a WebRTC renderer that is cleared and released when the call is left.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.ICallParticipant
import de.gartania.share.base.viewmodel.MenuViewModelRight
import de.gartania.share.mobile.databinding.PeerviewBigStopBinding
import de.gartania.share.mobile.utils.ddiv
import de.gartania.share.mobile.utils.takeFromIndex
import kotlin.math.ceil
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

class CallParticipantGridAdapterStop(private val callActivityViewModel: CallActivityViewModel, private val callFragmentViewModel: CallFragmentViewModel, private val menuViewModelRight: MenuViewModelRight, private val lifecycleOwner: LifecycleOwner, private val onClickListener: (ICallParticipant) -> Unit) : RecyclerView.Adapter<CallParticipantGridAdapterStop.PeerItemGridViewHolder>() {
    companion object {
        const val PAGE_SIZE = 4
    }

    /**
     * One-based; page 1 covers participantsList indices 0 to 3.
     */
    private var currentPage: Int = 1
    private val pageAdapterParticipants = ArrayList<ICallParticipant>()
    private val participantsList = ArrayList<ICallParticipant>()

    private val canGoToNextPage: Boolean
        get() = currentPage < totalPages
    private val canGoToPreviousPage: Boolean
        get() = currentPage > 1

    /**
     * Rounded up with ceil so a partly filled last page still counts. With no participants this is
     * 0, which makes canGoToNextPage false while currentPage stays at 1.
     */
    private val totalPages: Int
        get() = ceil(participantsList.size.ddiv(PAGE_SIZE)).toInt()

    /**
     * Rebuilds the visible slice from scratch and refreshes the whole adapter, because a page
     * change or membership change can alter every tile.
     */
    private fun updateAdapterList() {
        pageAdapterParticipants.clear()

        val offset = (currentPage - 1)
        // For example, currentPage 3 gives start 8, so the page shows participants 8 to 11 if they
        // exist.
        val start = offset * PAGE_SIZE

        val currentPageList =
            participantsList.takeFromIndex(start, PAGE_SIZE).take(PAGE_SIZE)

        pageAdapterParticipants.addAll(currentPageList)

        // Publishes the counts and flags after each rebuild, so the menu's paging buttons match
        // the current slice.
        callActivityViewModel.apply {
            totalPagesRightMenu.setValue(totalPages)
            canPageDown.setValue(canGoToNextPage)
            canPageUp.setValue(canGoToPreviousPage)
        }

        notifyDataSetChanged()
    }

    fun add(callParticipant: ICallParticipant) {
        participantsList.add(callParticipant)
        updateAdapterList()
    }

    override fun getItemCount(): Int {
        return pageAdapterParticipants.size
    }

    fun nextPage() {
        if (canGoToNextPage) {
            currentPage += 1
            // The current page is written before the rebuild; updateAdapterList then writes the
            // totals and flags.
            callActivityViewModel.currentPagesRightMenu.setValue(currentPage)
            updateAdapterList()
        }
    }

    fun previousPage() {
        if (canGoToPreviousPage) {
            currentPage -= 1
            callActivityViewModel.currentPagesRightMenu.setValue(currentPage)
            updateAdapterList()
        }
    }

    fun remove(callParticipant: ICallParticipant) {
        // List.remove drops only the first element equal to the argument. If none matches, the
        // list is unchanged but the page is still rebuilt and republished.
        participantsList.remove(callParticipant)
        updateAdapterList()
    }

    override fun onBindViewHolder(holder: PeerItemGridViewHolder, position: Int) {
        val participant = pageAdapterParticipants[position]
        // A holder is bound only the first time; later bind calls for the same holder leave its
        // participant, observers and renderer as they were.
        if (!holder.hasBinding) {
            holder.bind(callActivityViewModel, callFragmentViewModel, participant, menuViewModelRight, onClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeerItemGridViewHolder {
        val binding = PeerviewBigStopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Republishes the current page number each time a tile is inflated.
        callActivityViewModel.currentPagesRightMenu.setValue(currentPage)

        return PeerItemGridViewHolder(binding, lifecycleOwner, callActivityViewModel, callFragmentViewModel).apply {
            // Keeps the holder out of RecyclerView's pool, so it is never handed to another
            // position with its renderer and observer still attached.
            setIsRecyclable(false)
        }
    }

    class PeerItemGridViewHolder(val binding: PeerviewBigStopBinding, val lifecycleOwner: LifecycleOwner, val callActivityViewModel: CallActivityViewModel, val callFragmentViewModel: CallFragmentViewModel) : RecyclerView.ViewHolder(binding.root) {
        var hasBinding = false
        /**
         * The leaveCallEvent observer is tied to the given lifecycle owner, so it stops when that
         * owner is destroyed. When the call is left, it clears the frame and releases the
         * renderer.
         */
        fun bind(callActivityViewModel: CallActivityViewModel, callFragmentViewModel: CallFragmentViewModel, callParticipant: ICallParticipant, menuViewModelRight: MenuViewModelRight, clickListener: (ICallParticipant) -> Unit) {
            with(binding) {
                setCallViewModel(callFragmentViewModel)
                setCallParticipant(callParticipant)
                setMenuViewModelRight(menuViewModelRight)
                setLifecycleOwner(this@PeerItemGridViewHolder.lifecycleOwner)

                callActivityViewModel.leaveCallEvent.observe(this@PeerItemGridViewHolder.lifecycleOwner) {
                    peerviewBigSvrPeer.clearImage()
                    peerviewBigSvrPeer.release()
                }

                fun initializeRenderer(renderer: SurfaceViewRenderer) {
                    // Puts the video surface above the window and other surfaces so the tile shows
                    // over overlapping content. It is drawn unmirrored and scaled to fit without
                    // cropping.
                    renderer.setZOrderMediaOverlay(true);
                    renderer.setZOrderOnTop(true)
                    renderer.bringToFront()
                    renderer.setMirror(false)
                    renderer.keepScreenOn = true
                    renderer.setFpsReduction(30f)
                    renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                    renderer.setEnableHardwareScaler(true)
                }

                initializeRenderer(peerviewBigSvrPeer)

                root.setOnClickListener {
                    clickListener(callParticipant)
                }
                executePendingBindings()
            }

            // Set only after the binding is complete; onBindViewHolder checks this flag.
            hasBinding = true
        }
    }
}
