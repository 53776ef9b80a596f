/*
 * Handles password edits by copying the new text to the local state and to the view model's
 * password, then resetting one error flag.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import de.gartania.share.base.viewmodel.AuthViewModel

internal class PasswordChangedHandler(
    private val passwordState: MutableState<String>,
    private val authViewModel: AuthViewModel?,
    private val emptyPasswordFieldError: MutableState<Boolean>
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        passwordState.value = it
        authViewModel?.password?.value = it
        // Clearing the field resets wrong credentials and leaves emptyPasswordFieldError
        // unchanged. Typing clears that flag.
        if (it.isEmpty()) {
            authViewModel?.setWrongCredentials(false)
        } else {
            emptyPasswordFieldError.value = false
        }
    }
}
