/*
 * Wraps an optional GuestViewModel as a no-argument function that calls navigateToJoinWithAccount.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.GuestViewModel

/**
 * Click handler; does nothing when no guest view model is given.
 */
internal class JoinAsGuestPagePortraitNavigateAction(
    private val guestViewModel: GuestViewModel?
) : () -> Unit {
    override fun invoke() {
        guestViewModel?.navigateToJoinWithAccount()
    }
}
