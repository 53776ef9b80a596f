/*
 * Click callback that asks for login scanner navigation; a null view model makes it a no-op.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.GuestViewModel

internal class PortraitLoginScannerClick(private val guestViewModel: GuestViewModel?) :
Function0<Unit> {
    override fun invoke() {
        guestViewModel?.navigateToLoginScanner()
    }
}
