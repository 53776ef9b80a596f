/*
 * Text-change callback for a password field: it writes the new text to local Compose state, clears
 * the error flag and then forwards the text to the auth view model.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import de.gartania.share.base.viewmodel.AuthViewModel
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PasswordChangeHandler(
    private val password: MutableState<String>,
    private val showError: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val authViewModel: AuthViewModel?
) : Lambda<Unit>(1), Function1<String, Unit> {
    public override fun invoke(it: String) {
        password.value = it
        // Editing hides any earlier error straight away, before the view model has received the
        // new value.
        showError.value = false

        // The view model write runs in a coroutine on the main dispatcher; if authViewModel or its
        // password is null, only the local state changes.
        scope.launch(Dispatchers.Main) {
            authViewModel?.password?.value = it
        }
    }
}
