package de.gartania.share.mobile.fragments.content

import f3.ConstrainScope
import f3.Dimension

// Constrains the first element of the block against the parent only.
private object GuestLandingPageBlockConstraint : Function1<ConstrainScope, Unit> {
    /**
     * Uses no other element's reference, so it can be applied before any sibling is constrained.
     */
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            i(Dimension.a())
            g().linkTo(e().e())
            f().linkTo(e().d())
            c().linkTo(e().c())
        }
    }
}
