/*
 * Click callback that calls navigateToAbout on the auth view model, and does nothing when the view
 * model is null.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.AuthViewModel

class JoinWithAccountLandscape1_11(
    private val authViewModel: AuthViewModel?
) : () -> Unit {
    override fun invoke() {
        authViewModel?.navigateToAbout()
    }
}
