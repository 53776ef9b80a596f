package de.gartania.share.mobile.fragments.content

import c1.u0_2
import d3.h_2
import f3.d0_2
import f3.e_2
import f3.f_2
import f3.t_2
import f3.v_2

// Links the element to the email error while it is shown, otherwise to the email field.
class EmailErrorConstraint(
    private val emptyEmailFieldError: u0_2<Boolean>,
    private val emailError: f_2,
    private val emailField: f_2,
) : (e_2) -> Unit {
    /**
     * The state value is read on each call, so the anchor follows the current error flag.
     */
    override fun invoke(constrainAs: e_2) {
        constrainAs.run {
            val from = if (emptyEmailFieldError.value) emailError else emailField
            // The gap is 12 dp from whichever element was chosen above.
            v_2.a(g(), from.b(), h_2.f(12f), 0.0f, 4, null)
            d0_2.a(f(), e().d(), 0.0f, 0.0f, 6, null)
            d0_2.a(c(), e().c(), 0.0f, 0.0f, 6, null)
            i(t_2.a_5.a())
            h(t_2.a_5.b())
        }
    }
}
