package de.gartania.share.mobile.fragments.content

import f3.ConstrainScope
import f3.ConstrainedLayoutReference
import f3.Dimension

// Constrains an element against the separator reference and the parent.
private class GuestLandingPageBlockSeparatorConstraint(
    private val separator: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Unlike the sibling constraints, this one sets no margin against the separator.
     */
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            g().linkTo(separator.b())
            f().linkTo(e().d())
            c().linkTo(e().c())
            // Applied last, after all three links are in place.
            h(Dimension.b())
        }
    }
}
