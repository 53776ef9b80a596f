/*
 * A layout that shows pop-up notifications for waiting guests. Its recycler view is inflated at
 * construction, but the adapter exists only after `setupRecyclerView`, so that must be called
 * before adding or dismissing notifications. Admitting from a notification forwards to the call
 * view model, then removes that notification by guest id. Dismissals remove by adapter position.
 */
package de.gartania.share.mobile.listviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.mobile.adapter.GuestNotificationAdapter
import de.gartania.share.mobile.databinding.GuestNotificationListBinding

class GuestNotificationsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var guestNotificationAdapter: GuestNotificationAdapter
    /**
     * Inflating with attach set to true makes the list a child of this view immediately.
     */
    private val binding = GuestNotificationListBinding.inflate(LayoutInflater.from(context), this, true)

    private fun onGuestAdmitted(guest: GuestEntity, callFragmentViewModel: CallFragmentViewModel) {
        callFragmentViewModel.admitGuest(guest)
        // A null guest id throws here after `admitGuest` has already run, so the notification
        // would stay visible.
        guestNotificationAdapter.remove(guest.id!!)
    }

    private fun onNotificationDismissed(position : Int) = guestNotificationAdapter.remove(position)

    fun addGuestNotification(guest: GuestEntity) = guestNotificationAdapter.add(guest)

    /**
     * Does the same as the adapter's own dismiss callback, but can be called from outside.
     */
    fun dismissGuestNotification(position: Int) = guestNotificationAdapter.remove(position)

    fun setupRecyclerView(callFragmentViewModel: CallFragmentViewModel) {
        guestNotificationAdapter = GuestNotificationAdapter(
            { onGuestAdmitted(it, callFragmentViewModel) },
            { onNotificationDismissed(it) })

        // Fixed size lets the recycler view skip re-measuring itself when notifications are added
        // or removed.
        binding.rvGuestNotifications.apply {
            adapter = guestNotificationAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = guestNotificationAdapter
        }
    }
}
