/*
 * Click handler that flips passwordVisible on each call, the same toggle PasswordTrailingIcon runs
 * on click.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState

internal class TogglePasswordVisibility(
    private val passwordVisible: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}
