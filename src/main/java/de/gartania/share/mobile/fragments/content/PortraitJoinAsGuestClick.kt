/*
 * Click callback that asks for join-as-guest navigation; a null view model makes it a no-op.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.GuestViewModel

internal class PortraitJoinAsGuestClick(private val guestViewModel: GuestViewModel?) :
Function0<Unit> {
    override fun invoke() {
        guestViewModel?.navigateToJoinAsGuest()
    }
}
