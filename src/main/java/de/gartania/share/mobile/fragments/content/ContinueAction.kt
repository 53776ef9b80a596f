package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import de.gartania.share.base.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Continue action: logs in with the entered password or shows the error when it is empty.
 */
class ContinueAction(
    private val password: MutableState<String>,
    private val authViewModel: AuthViewModel?,
    private val scope: CoroutineScope,
    private val showError: MutableState<Boolean>,
) : () -> Unit {
            override fun invoke() {
                // The null check cannot trigger for this non-null state; only an empty string
                // shows the error. With no view model, a non-empty password does nothing.
                if (!password.value.isNullOrEmpty()) {
                    authViewModel?.loginManually(scope)
                } else {
                    showError.value = true
                }
            }
        }
