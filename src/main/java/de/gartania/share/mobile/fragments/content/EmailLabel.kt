package de.gartania.share.mobile.fragments.content

import c1.k_2
import de.gartania.share.mobile.R
import m2.i_2
import p2.g0_2
import y0.x2_2

/**
 * Only the label text and the given style differ from the defaults.
 */
class EmailLabel(private val textFieldStyle: g0_2) : (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) {
        x2_2.b(
            i_2.b(R.string.email_or_username, composer, 0), null, 0L, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, textFieldStyle, composer, 0, 0, 65534
        )
    }
}
