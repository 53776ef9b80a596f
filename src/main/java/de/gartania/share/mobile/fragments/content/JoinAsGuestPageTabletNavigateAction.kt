/*
 * Click handler that calls navigateToJoinWithAccount on the guest view model and does nothing when
 * the model is null.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.GuestViewModel

private class JoinAsGuestPageTabletNavigateAction(private val guestViewModel: GuestViewModel?) : () -> Unit {
    override fun invoke() {
        guestViewModel?.navigateToJoinWithAccount()
    }
}
