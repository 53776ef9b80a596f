/*
 * Forwards the remember toggle to the view model and caches the guest name and company only when
 * the toggle turns on.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.AuthViewModel

internal class RememberGuestChanged(private val authViewModel: AuthViewModel?): Function1<Boolean, Unit>{
    override fun invoke(it: Boolean) {
        authViewModel?.toggleRememberGuestValue(it)
        if(it)authViewModel?.cacheGuestNameAndCompany()
    }
}
