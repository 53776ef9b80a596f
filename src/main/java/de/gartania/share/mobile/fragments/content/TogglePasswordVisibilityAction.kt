/*
 * Flips a shared Boolean state each time it is invoked.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState

/**
 * Toggles password visibility.
 */
class TogglePasswordVisibilityAction(private val passwordVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // True becomes false and false becomes true, and anything reading this state sees the new
        // value.
        passwordVisible.value = passwordVisible.value.not()
    }
}
