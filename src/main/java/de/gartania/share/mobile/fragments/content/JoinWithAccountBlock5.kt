/*
 * Text-change callback for the email field that stores the trimmed input in the shared state and
 * clears both error flags on the view model when the input is not empty.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import de.gartania.share.base.viewmodel.SsoLoginEmailViewModel

class JoinWithAccountBlock5(
    private val email: MutableState<String>,
    private val ssoLoginEmailViewModel: SsoLoginEmailViewModel?,
) : (String) -> Unit {

    override fun invoke(newValue: String) {
        email.value = newValue.trim()
        // The check uses the untrimmed value, so an input of "  " clears the errors even though
        // the stored email becomes "".
        if (newValue.isNotEmpty()){
            ssoLoginEmailViewModel?.showEmptyTextError?.value = false
            ssoLoginEmailViewModel?.showUserDoesNotExistsError?.value = false
        }
    }
}
