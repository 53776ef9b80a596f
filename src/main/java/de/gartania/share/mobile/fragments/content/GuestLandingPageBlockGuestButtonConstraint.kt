package de.gartania.share.mobile.fragments.content

import d3.Dp
import f3.ConstrainScope
import f3.ConstrainedLayoutReference
import f3.Dimension

// Constrains an element against the guest button reference and the parent.
private class GuestLandingPageBlockGuestButtonConstraint(
    private val guestButton: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * The guest button reference is fixed at construction; each invocation links against that same
     * element.
     */
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            i(Dimension.a())
            // The 14 dp margin falls between the 4 dp title gap and the 40 dp message gap.
            g().linkTo(guestButton.b(), margin = Dp(14f))
            f().linkTo(e().d())
            c().linkTo(e().c())
        }
    }
}
