/*
 * Handles the login tap. It flags each empty field through its error state, then starts a manual
 * login on the view model in the given coroutine scope when allowed.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import de.gartania.share.base.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope

internal class LoginClickHandler(
    private val emailState: MutableState<String>,
    private val emptyEmailFieldError: MutableState<Boolean>,
    private val passwordState: MutableState<String>,
    private val emptyPasswordFieldError: MutableState<Boolean>,
    private val retryTime: State<Int>?,
    private val authViewModel: AuthViewModel?,
    private val coroutineScope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        // Both checks run before the login decision, so one tap can flag both fields. This handler
        // only sets the flags and never clears them.
        if (emailState.value.isNullOrEmpty()) {
            emptyEmailFieldError.value = true
        }
        if (passwordState.value.isNullOrEmpty()) {
            emptyPasswordFieldError.value = true
        }
        // A null retryTime becomes -1, which passes the retry check. A null authViewModel turns
        // the login call into a no-op.
        val rt = retryTime?.value ?: -1
        // Login runs only when both fields are filled, and a positive retry countdown blocks
        // it.
        if (rt <= 0 && !emailState.value.isNullOrEmpty() && !passwordState.value.isNullOrEmpty()) {
            authViewModel?.loginManually(coroutineScope)
        }
    }
}
