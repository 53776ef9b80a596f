package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import c1.z1_2

/**
 * Every call makes a new state that starts hidden (false).
 */
object PasswordVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = z1_2.g(false, null, 2, null)
}
