package de.gartania.share.mobile.fragments.content

import d3.h_2
import f3.d0_2
import f3.e_2
import f3.f_2
import f3.t_2
import f3.v_2

// Places the element 18 dp before the QR code button, 22 dp inside the parent's sides.
class QrCodeButtonConstraint(private val qrcodeButton: f_2) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        constrainAs.run {
            v_2.a(g(), e().e(), 0.0f, 0.0f, 6, null)
            // Both side links to the parent use 22 dp.
            d0_2.a(f(), e().d(), h_2.f(22f), 0.0f, 4, null)
            d0_2.a(c(), e().c(), h_2.f(22f), 0.0f, 4, null)
            // The gap before the QR code button is 18 dp, separate from the side margins.
            v_2.a(b(), this@QrCodeButtonConstraint.qrcodeButton.e(), h_2.f(18f), 0.0f, 4, null)
            i(t_2.a_5.a())
        }
    }
}
