package de.gartania.share.mobile.fragments.content

import c1.MutableState

/**
 * Toggle the password visibility.
 */
class TogglePasswordVisibility(
    private val passwordVisible: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Flips the flag; a single call turns hidden into shown and back.
     */
    override fun invoke() {
        passwordVisible.value = passwordVisible.value.not()
    }
}
