package de.gartania.share.mobile.fragments.content

import d3.h_2
import f3.d0_2
import f3.e_2
import f3.f_2
import f3.t_2
import f3.v_2

// Links the element to the title with a 4 dp margin and to both parent sides.
class TitleConstraint(private val title: f_2) : (e_2) -> Unit {
    /**
     * The title margin is 4 dp; the two parent links both use zero margins.
     */
    override fun invoke(constrainAs: e_2) {
        constrainAs.run {
            i(t_2.a_5.a())
            v_2.a(g(), this@TitleConstraint.title.b(), h_2.f(4f), 0.0f, 4, null)
            d0_2.a(f(), e().d(), 0.0f, 0.0f, 6, null)
            d0_2.a(c(), e().c(), 0.0f, 0.0f, 6, null)
        }
    }
}
