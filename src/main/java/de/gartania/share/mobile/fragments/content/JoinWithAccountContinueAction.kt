/*
 * A no-argument function used as a continue action: it reads the SSO flag from the static settings
 * and then either checks the typed e-mail and starts the SSO webfinger lookup or asks for manual
 * login. Any null view model makes its step do nothing without throwing.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.SsoLoginEmailViewModel

/**
 * email is a Compose state and is read on each invocation, so the lookup uses the text current at
 * the click.
 */
class JoinWithAccountContinueAction(
    private val authViewModel: AuthViewModel?,
    private val email: MutableState<String>,
    private val ssoLoginEmailViewModel: SsoLoginEmailViewModel?,
    private val guestViewModel: GuestViewModel?
) : () -> Unit {

    override fun invoke() {
        // Null anywhere in the settings chain counts as SSO disabled, so the manual login path is
        // taken.
        val ssoEnabled =
            authViewModel?.sessionManager?.staticSettings?.ssoEnabled == true
        if (ssoEnabled) {
            // An empty email only raises the empty-text error; no username is stored and no
            // webfinger lookup runs.
            if (email.value.isEmpty()) {
                ssoLoginEmailViewModel?.showEmptyTextError?.value = true
            } else {
                // The text is stored exactly as typed, untrimmed; a value of only spaces is not
                // empty and goes to the lookup too.
                authViewModel?.username?.value = email.value
                // A missing guest platform is passed as an empty string rather than skipping the
                // lookup.
                ssoLoginEmailViewModel?.getSSOWebfinger(
                    email.value,
                    guestViewModel?.getPlatform() ?: ""
                )
            }
        } else {
            authViewModel?.navigateToLoginManually()
        }
    }
}
