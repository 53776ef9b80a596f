package de.gartania.share.mobile.fragments.content

import f3.d0_2
import f3.e_2
import f3.f_2
import f3.t_2
import f3.v_2

// Places the element between the separator and the parent.
class SeparatorConstraint(private val separator: f_2) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        constrainAs.run {
            // Three links go to the parent and one to the separator, all with zero margins.
            v_2.a(g(), e().e(), 0.0f, 0.0f, 6, null)
            v_2.a(b(), e().b(), 0.0f, 0.0f, 6, null)
            d0_2.a(f(), this@SeparatorConstraint.separator.c(), 0.0f, 0.0f, 6, null)
            d0_2.a(c(), e().c(), 0.0f, 0.0f, 6, null)
            i(t_2.a_5.a())
        }
    }
}
