package de.gartania.share.mobile.fragments.content

import d3.h_2
import f3.d0_2
import f3.e_2
import f3.f_2
import f3.t_2
import f3.v_2

// Links the element to the message with a 24 dp margin and to both parent sides.
class MessageConstraint(private val message: f_2) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        constrainAs.run {
            // Only the link to the message has a margin (24 dp); the parent links use zero
            // margins.
            v_2.a(g(), this@MessageConstraint.message.b(), h_2.f(24f), 0.0f, 4, null)
            d0_2.a(f(), e().d(), 0.0f, 0.0f, 6, null)
            d0_2.a(c(), e().c(), 0.0f, 0.0f, 6, null)
            // These two calls come after the links, so they apply once all anchors are set.
            i(t_2.a_5.a())
            h(t_2.a_5.b())
        }
    }
}
