/*
 * Writes each new text value into the view model's guest company state, and does nothing when the
 * view model is null.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.AuthViewModel

internal class GuestCompanyChanged(private val authViewModel: AuthViewModel?): Function1<String, Unit>{
    override fun invoke(it: String) {
        authViewModel?.guestCompany?.value = it
    }
}
