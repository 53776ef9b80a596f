package de.gartania.share.mobile.fragments.content

import d3.Dp
import f3.ConstrainScope
import f3.ConstrainedLayoutReference
import f3.Dimension

// Constrains an element against the title reference and the parent.
private class GuestLandingPageBlockTitleConstraint(
    private val title: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * The title reference is fixed at construction; each invocation links against that same
     * element.
     */
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            i(Dimension.a())
            // The 4 dp margin keeps this element slightly apart from the title.
            g().linkTo(title.b(), margin = Dp(4f))
            f().linkTo(e().d())
            c().linkTo(e().c())
        }
    }
}
