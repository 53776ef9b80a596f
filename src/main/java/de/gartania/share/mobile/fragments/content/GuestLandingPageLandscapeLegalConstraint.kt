package de.gartania.share.mobile.fragments.content

import d3.Dp
import f3.ConstrainScope
import f3.ConstrainedLayoutReference
import f3.Dimension

// Constrains an element between the parent, the legal button and the separator reference.
private class GuestLandingPageLandscapeLegalConstraint(
    private val legalButton: ConstrainedLayoutReference,
    private val seperator: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Depends on two sibling references, so both must already exist in the same layout when this
     * runs.
     */
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            g().linkTo(e().e())
            b().linkTo(legalButton.e())
            // The 22 dp margin here matches the one on the parent link below, giving equal spacing
            // on both sides.
            f().linkTo(seperator.c(), margin = Dp(22f))
            c().linkTo(e().c(), margin = Dp(22f))
            i(Dimension.a())
        }
    }
}
