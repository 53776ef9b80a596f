/*
 * Wraps JoinAsGuestPageTablet in a composable invoke operator whose signature takes an
 * Orientation; the call passes only the guest and auth view models on.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.Composable
import de.gartania.share.base.ui.util.Orientation
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel

private class JoinAsGuestPage1_3(
    private val guestViewModel: GuestViewModel,
    private val authViewModel: AuthViewModel,
) {
    @Composable
    operator fun invoke(it: Orientation) {
        JoinAsGuestPageTablet(
            guestViewModel,
            authViewModel
        )
    }
}
