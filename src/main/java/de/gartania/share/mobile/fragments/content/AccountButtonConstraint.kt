package de.gartania.share.mobile.fragments.content

import d3.h_2
import f3.d0_2
import f3.e_2
import f3.f_2
import f3.v_2

// Places the element between the block and the account button.
class AccountButtonConstraint(
    private val block: f_2,
    private val accountButton: f_2,
) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        constrainAs.run {
            // The block link has no margin; only the account button link uses 18 dp.
            v_2.a(g(), block.b(), 0.0f, 0.0f, 6, null)
            v_2.a(b(), accountButton.e(), h_2.f(18f), 0.0f, 4, null)
            d0_2.a(f(), e().d(), 0.0f, 0.0f, 6, null)
            d0_2.a(c(), e().c(), 0.0f, 0.0f, 6, null)
        }
    }
}
