/*
 * Handles each edit of the email field text.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import de.gartania.share.base.viewmodel.AuthViewModel

class EmailChangeHandler(
    private val email: MutableState<String>,
    private val authViewModel: AuthViewModel?,
    private val emptyEmailFieldError: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Local state keeps the trimmed text, while the view model username gets it untrimmed: "
        // bob " gives "bob" and " bob ".
        email.value = it.trim()
        authViewModel?.username?.value = it

        // Empty input resets wrong credentials and leaves the empty-field error as it is; any
        // other input clears that error.
        if (it.isEmpty()) authViewModel?.setWrongCredentials(false)
        else emptyEmailFieldError.value = false
    }
}
