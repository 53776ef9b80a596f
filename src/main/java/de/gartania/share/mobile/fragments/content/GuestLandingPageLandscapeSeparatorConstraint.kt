package de.gartania.share.mobile.fragments.content

import d3.Dp
import f3.ConstrainScope
import f3.ConstrainedLayoutReference

// Constrains an element against the parent and next to the separator reference.
private class GuestLandingPageLandscapeSeparatorConstraint(
    private val seperator: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Only the parent link carries a margin, 27 dp; the separator link has none.
     */
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            b().linkTo(e().b(), margin = Dp(27f))
            f().linkTo(seperator.c())
            c().linkTo(e().c())
        }
    }
}
