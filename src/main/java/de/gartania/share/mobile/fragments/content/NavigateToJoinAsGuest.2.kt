package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.GuestViewModel

/**
 * Click handler; a null guestViewModel makes invoking it a no-op rather than an error.
 */
internal class NavigateToJoinAsGuest(
    val guestViewModel: GuestViewModel?
): Function0<Unit> {
    override operator fun invoke(): Unit {
        guestViewModel?.navigateToJoinAsGuest()
    }
}
