package de.gartania.share.mobile.fragments.content

import d3.Dp
import f3.ConstrainScope
import f3.ConstrainedLayoutReference
import f3.Dimension

// Constrains an element against the message reference and the parent.
private class GuestLandingPageBlockMessageConstraint(
    private val message: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * The message reference is fixed at construction; each invocation links against that same
     * element.
     */
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            i(Dimension.a())
            // The 40 dp margin is ten times the gap used after the title.
            g().linkTo(message.b(), margin = Dp(40f))
            f().linkTo(e().d())
            c().linkTo(e().c())
        }
    }
}
