package de.gartania.share.mobile.fragments.content

import d3.h_2
import f3.d0_2
import f3.e_2
import f3.f_2
import f3.v_2

// Places the element after the QR code button, 27 dp away from the parent's edge.
class QrCodeBottomConstraint(private val qrcodeButton: f_2) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        constrainAs.run {
            // The button link has no margin; only the parent link above it uses 27 dp.
            v_2.a(g(), qrcodeButton.b(), 0.0f, 0.0f, 6, null)
            v_2.a(b(), e().b(), h_2.f(27f), 0.0f, 4, null)
            d0_2.a(f(), e().d(), 0.0f, 0.0f, 6, null)
            d0_2.a(c(), e().c(), 0.0f, 0.0f, 6, null)
        }
    }
}
