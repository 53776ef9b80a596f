/*
 * Click callback that asks an optional guest view model to navigate to joining as guest.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.GuestViewModel
import kotlin.jvm.internal.Lambda

/**
 * Click action joining as guest.
 */
internal class PortraitJoinAsGuestAction(private val guestViewModel: GuestViewModel?) :
    Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        // With no view model, the click does nothing.
        this.guestViewModel?.navigateToJoinAsGuest()
    }
}
