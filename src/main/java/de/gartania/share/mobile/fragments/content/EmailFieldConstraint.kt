package de.gartania.share.mobile.fragments.content

import d3.h_2
import f3.d0_2
import f3.e_2
import f3.f_2
import f3.v_2

// Links the element to the email field with a 2 dp margin and to one parent side.
class EmailFieldConstraint(private val emailField: f_2) : (e_2) -> Unit {
    /**
     * Only two links are set here: the field link with 2 dp and one parent side.
     */
    override fun invoke(constrainAs: e_2) {
        constrainAs.run {
            v_2.a(g(), this@EmailFieldConstraint.emailField.b(), h_2.f(2f), 0.0f, 4, null)
            d0_2.a(f(), e().d(), 0.0f, 0.0f, 6, null)
        }
    }
}
