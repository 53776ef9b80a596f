package de.gartania.share.mobile.fragments.content

import d3.h_2
import f3.d0_2
import f3.e_2
import f3.f_2
import f3.t_2
import f3.v_2

// Places the element next to the logo, 30 dp away from the parent on both sides.
class LogoConstraint(private val logo: f_2) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        constrainAs.run {
            // The same 30 dp margin applies to both of these parent links.
            v_2.a(g(), e().e(), h_2.f(30f), 0.0f, 4, null)
            v_2.a(b(), e().b(), h_2.f(30f), 0.0f, 4, null)
            // The logo link has no margin.
            d0_2.a(f(), this@LogoConstraint.logo.c(), 0.0f, 0.0f, 6, null)
            h(t_2.a_5.a())
        }
    }
}
