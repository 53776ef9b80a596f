/*
 * Keeps an in-memory list of waiting guests for notifications. add appends a guest and remove
 * rebuilds the list without a given id; each then redraws the whole list with
 * notifyDataSetChanged. Each row shows a message with the guest's last name, plus the company when
 * one is set. Admit hands the whole guest to onAdmitClick, while dismiss hands only its id to
 * onDismissClick. Neither click changes the list here, so callers must call remove themselves.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.utility.getString
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.GuestNotificationItemBinding

/**
 * Adapter for GuestNotifications. Displays Guest entries in a list.
 * Used in conjunction with the GuestNotificationAdapter.GuestNotificationViewHolder
 */
class GuestNotificationAdapter(
    private val onAdmitClick: (GuestEntity) -> Unit, private val onDismissClick: (Int) -> Unit
) : RecyclerView.Adapter<GuestNotificationAdapter.GuestNotificationViewHolder>() {

    private var guests = arrayListOf<GuestEntity>()

    /**
     * Adds a guest to the RecyclerView and refreshes the layout
     */
    fun add(guest: GuestEntity) {
        // Duplicates are not checked, so adding the same guest twice shows two rows.
        guests.add(guest);
        notifyDataSetChanged();
    }

    override fun getItemCount() = guests.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestNotificationViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = GuestNotificationItemBinding.inflate(layoutInflater, parent, false)

        return GuestNotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GuestNotificationViewHolder, position: Int) {
        holder.bind(guests[position], onAdmitClick, onDismissClick);
    }

    /**
     * Remove a guest from the list via a guest's id and refreshes the layout
     */
    fun remove(id: Int) {
        // keep every guest whose id differs from the given one
        val remainingList = arrayListOf<GuestEntity>()
        // Every match is dropped: ids [1, 2, 1] with remove(1) leave [2]. A guest with a null id
        // is always kept.
        guests.forEach { guest ->
            if (guest.id != id) {
                remainingList.add(guest)
            }
        }
        // The list is swapped for the new one rather than edited in place.
        guests = remainingList
        notifyDataSetChanged()
    }

    class GuestNotificationViewHolder(
        val binding: GuestNotificationItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            guest: GuestEntity, onAdmitClick: (GuestEntity) -> Unit, onDismissClick: (Int) -> Unit
        ) {
            // A null, empty or whitespace-only company selects the short message. A null lastName
            // is shown as an empty string.
            if(guest.company.isNullOrBlank()) {
                binding.tvGuestUserEnterMessage.text = getString(R.string.guest_entered_waiting_room, guest.lastName ?: "")
            } else {
                binding.tvGuestUserEnterMessage.text = getString(R.string.guest_entered_waiting_room_with_company, guest.lastName ?: "", guest.company!!)
            }
            binding.tvGuestModalAdmit.setOnClickListener {
                onAdmitClick(guest)
            }
            binding.tvGuestModalDismiss.setOnClickListener {
                // This call needs a non-null id, because !! throws on null.
                onDismissClick(guest.id!!)
            }
            binding.executePendingBindings();
        }
    }
}
