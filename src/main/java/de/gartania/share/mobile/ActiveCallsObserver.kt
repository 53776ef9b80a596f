/*
 * Reacts to each new active-call list by rebuilding MainActivity's options menu, pushing the list
 * into its adapter once that exists, and closing the open call dialog when its call is no longer
 * active.
 */
package de.gartania.share.mobile

import androidx.lifecycle.Observer
import de.gartania.share.base.data.room.entity.CallEntity

class ActiveCallsObserver<T>(
    private val activity: MainActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        // The observed value must be a list of calls; the type parameter is not checked.
        val activeCalls = t as List<CallEntity>
        activity.invalidateOptionsMenu()

        // The adapter is lateinit and may not be set up yet.
        val adapter = try {
            activity.activeCallsListAdapter
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (adapter != null) {
            adapter.setActiveCalls(activeCalls)
            adapter.notifyDataSetChanged()
        }

        // Dismiss and clear all three dialog fields together so the activity never holds a dialog
        // for an inactive call.
        if (!activity.callsManagerViewModel.isActiveCallsContainingCallId(activity.callDialogId)) {
            activity.callDialog?.dismiss()
            activity.callDialog = null
            activity.callDialogId = -1
        }
    }
}
