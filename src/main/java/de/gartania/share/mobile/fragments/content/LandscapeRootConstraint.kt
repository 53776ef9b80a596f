package de.gartania.share.mobile.fragments.content

import f3.d0_2
import f3.e_2
import f3.v_2

/**
 * Uses no element references, only parent links, all with zero margins.
 */
object LandscapeRootConstraint : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        constrainAs.run {
            v_2.a(g(), e().e(), 0.0f, 0.0f, 6, null)
            v_2.a(b(), e().b(), 0.0f, 0.0f, 6, null)
            d0_2.a(f(), e().d(), 0.0f, 0.0f, 6, null)
        }
    }
}
