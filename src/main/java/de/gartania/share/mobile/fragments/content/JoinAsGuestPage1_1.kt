/*
 * Wraps JoinAsGuestPagePortrait in a composable invoke operator and passes both stored view models
 * to it unchanged.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.Composable
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel

private class JoinAsGuestPage1_1(
    private val guestViewModel: GuestViewModel,
    private val authViewModel: AuthViewModel,
) {
    @Composable
    operator fun invoke() {
        JoinAsGuestPagePortrait(guestViewModel, authViewModel)
    }
}
