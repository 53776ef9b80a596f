/*
 * Shows every call participant in one unpaged list of small data-bound peer views. Participants
 * are appended or removed by identity through add and remove. Each view holder binds once, getting
 * both view models, the CallModel and the click callback. It also registers an observer that
 * clears and releases its WebRTC renderer when the call is left.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.CallModel
import de.gartania.share.base.stop.ICallParticipant
import de.gartania.share.base.viewmodel.MenuViewModelRight
import de.gartania.share.mobile.databinding.PeerviewSmallStopBinding
import org.webrtc.SurfaceViewRenderer

class CallParticipantListAdapterStop(private val callActivityViewModel: CallActivityViewModel, private val callFragmentViewModel: CallFragmentViewModel, private val callLogic: CallModel, val menuViewModelRight: MenuViewModelRight, private val lifecycleOwner: LifecycleOwner, private val onClickListener: (ICallParticipant) -> Unit) : RecyclerView.Adapter<CallParticipantListAdapterStop.PeerItemListViewHolder>() {

    /**
     * Order of insertion is display order; positions from onBindViewHolder index directly into it.
     */
    private val adapterParticipants = ArrayList<ICallParticipant>()

    fun add(callParticipant: ICallParticipant) {
        adapterParticipants.add(callParticipant)
        // The new participant was just appended, so when it was not already present its index is
        // the last position. Only that row is inserted, with no full refresh.
        notifyItemInserted(adapterParticipants.indexOf(callParticipant))
    }

    override fun getItemCount(): Int {
        return adapterParticipants.size
    }

    fun remove(callParticipant: ICallParticipant) {
        adapterParticipants.indexOf(callParticipant)
        // Removes the first element equal to the argument. A participant that is not present
        // leaves the list unchanged.
        adapterParticipants.remove(callParticipant)
        // A full refresh is used because no removed position is passed to the adapter.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PeerItemListViewHolder, position: Int) {
        val participant = adapterParticipants[position]
        // Each holder is bound once; hasBinding stops later bind calls from registering a second
        // observer or rebinding another participant.
        if (!holder.hasBinding) {
            holder.bind(callActivityViewModel, callFragmentViewModel, callLogic, participant, onClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeerItemListViewHolder {
        val binding = PeerviewSmallStopBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return PeerItemListViewHolder(binding, lifecycleOwner, callActivityViewModel,
            menuViewModelRight).apply {
                // The holder is never recycled, so it keeps the participant, observer and renderer
                // from its first binding.
                setIsRecyclable(false)
        }
    }

    class PeerItemListViewHolder(val binding: PeerviewSmallStopBinding, val lifecycleOwner: LifecycleOwner, val callViewModel: CallActivityViewModel, val menuViewModelRight: MenuViewModelRight) : RecyclerView.ViewHolder(binding.root) {
        var hasBinding = false

        /**
         * The menu view model comes from the holder's constructor, not from this call. CallModel
         * is passed through as the layout's callLogic variable.
         */
        fun bind(callActivityViewModel: CallActivityViewModel, callFragmentViewModel: CallFragmentViewModel, callLogic: CallModel, callParticipant: ICallParticipant, clickListener: (ICallParticipant) -> Unit) {
            with(binding) {
                setCallViewModel(callFragmentViewModel)
                setCallParticipant(callParticipant)
                setMenuViewModelRight(this@PeerItemListViewHolder.menuViewModelRight)
                setCallLogic(callLogic)
                setLifecycleOwner(this@PeerItemListViewHolder.lifecycleOwner)

                fun initializeRenderer(renderer: SurfaceViewRenderer) {
                }

                initializeRenderer(svrPeer)

                // The observer lives as long as the lifecycle owner. On leaving the call it clears
                // the last frame and releases the svrPeer renderer.
                callActivityViewModel.leaveCallEvent.observe(this@PeerItemListViewHolder.lifecycleOwner) {
                    binding.svrPeer.clearImage()
                    binding.svrPeer.release()
                }

                root.setOnClickListener {
                    clickListener(callParticipant)
                }
                executePendingBindings()
            }

            // Set last so onBindViewHolder skips this holder from now on.
            hasBinding = true
        }
    }
}
