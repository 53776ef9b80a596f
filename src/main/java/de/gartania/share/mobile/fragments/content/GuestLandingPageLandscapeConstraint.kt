package de.gartania.share.mobile.fragments.content

import f3.ConstrainScope

// Constrains the first landscape element against the parent only.
private object GuestLandingPageLandscapeConstraint : Function1<ConstrainScope, Unit> {
    /**
     * Uses only the parent's anchors, so it depends on no sibling reference.
     */
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            g().linkTo(e().e())
            b().linkTo(e().b())
            f().linkTo(e().d())
        }
    }
}
