package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.GuestViewModel

/**
 * Click handler that does nothing while guestViewModel is null, so it can be passed before the
 * view model is available.
 */
internal class NavigateToLoginScanner(
    val guestViewModel: GuestViewModel?
): Function0<Unit> {
    override operator fun invoke(): Unit {
        guestViewModel?.navigateToLoginScanner()
    }
}
