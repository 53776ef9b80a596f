package de.gartania.share.mobile.fragments.content

import r1.c_2
import r1.h_2
import w0.s

/**
 * Runs as a keyboard action; the scope argument is never read.
 */
class ClearFocusAction(private val focusManager: h_2) : (s) -> Unit {
    override fun invoke(keyboardActionScope: s) {
        focusManager.a(c_2.b.a())
    }
}
