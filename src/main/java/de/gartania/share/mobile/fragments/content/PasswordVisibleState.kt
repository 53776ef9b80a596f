package de.gartania.share.mobile.fragments.content

import c1.u0_2
import c1.z1_2

/**
 * Every call makes a new state that starts hidden (false).
 */
object PasswordVisibleState : () -> u0_2<Boolean> {
    override fun invoke(): u0_2<Boolean> = z1_2.g(false, null, 2, null)
}
