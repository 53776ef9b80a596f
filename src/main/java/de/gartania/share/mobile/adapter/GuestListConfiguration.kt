/*
 * Supplies GenericAdapter with guest rows. from inflates a GuestListItemBinding and wraps it in a
 * GuestViewHolder that carries the call model and the admit and reject callbacks given to the
 * constructor. diffCallback tells the paging adapter which guests are the same row. At bind time
 * the holder pushes the call model, its activity view model and the guest into the binding, then
 * wires the row and both buttons to that item.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.stop.CallModel
import de.gartania.share.mobile.databinding.GuestListItemBinding

/**
 * Configures the GenericAdapter for a list of guests: provides the DiffCallback and the GuestViewHolder
 * that binds the guest values to the view
 */
class GuestListConfiguration(
    private val callModel: CallModel,
    private val onAdmitClick: (GuestEntity) -> Unit,
    private val onRejectClick: (GuestEntity) -> Unit
) : GenericListConfiguration<GuestEntity>() {

    override fun from(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = GuestListItemBinding.inflate(layoutInflater, parent, false)
        return GuestViewHolder(binding, callModel, onAdmitClick, onRejectClick)
    }

    class GuestViewHolder(
        val binding: GuestListItemBinding,
        val callModel: CallModel,
        val onAdmitClick: (GuestEntity) -> Unit,
        val onRejectClick: (GuestEntity) -> Unit
    ) : ViewHolder(binding.root), IShareViewHolder<GuestEntity> {
        /**
         * The row reads its data from the callModel given at construction rather than from the
         * adapter's viewModels or lifecycleOwner.
         */
        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: GuestEntity,
            onClickListener: ((GuestEntity) -> Unit)?,
            onLongClickListener: ((GuestEntity) -> Boolean)?
        ) {
            binding.callModel = callModel
            binding.callViewModel = callModel.callActivityViewModel
            binding.guest = item
            // A click on the row does nothing when the adapter was built without an
            // onClickListener.
            binding.root.setOnClickListener {
                onClickListener?.let { it1 -> it1(item) }
            }
            binding.btnGuestItemAdmit.setOnClickListener {
                onAdmitClick(item)
            }
            binding.btnGuestItemReject.setOnClickListener {
                onRejectClick(item)
            }
            // Applies the binding changes at once, so a recycled row shows the new guest before it
            // is drawn.
            binding.executePendingBindings()
        }
    }

    override fun diffCallback(): DiffUtil.ItemCallback<GuestEntity> {
        return object : DiffUtil.ItemCallback<GuestEntity>() {
            /**
             * Identity is the id alone, so a guest whose fields change but keeps id 5 stays the
             * same row and is only rebound.
             */
            override fun areItemsTheSame(oldItem: GuestEntity, newItem: GuestEntity): Boolean =
                oldItem.id == newItem.id

            /**
             * Relies on GuestEntity's equals to decide whether the row must be rebound.
             */
            override fun areContentsTheSame(oldItem: GuestEntity, newItem: GuestEntity): Boolean =
                oldItem == newItem
        }
    }

}
