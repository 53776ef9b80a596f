/*
 * Callback that asks the optional guest view model to open the login scanner, doing nothing
 * without one.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.GuestViewModel

class NavigateToLoginScannerAction(private val guestViewModel: GuestViewModel?) : () -> Unit {
    override fun invoke() {
        guestViewModel?.run {
            navigateToLoginScanner()
        }
    }
}
