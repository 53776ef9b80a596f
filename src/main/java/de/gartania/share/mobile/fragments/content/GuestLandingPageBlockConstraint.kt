package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Constrains the first element of the block against the parent only.
private object GuestLandingPageBlockConstraint : Function1<ConstrainScope, Unit> {
    /**
     * Uses no other element's reference, so it can be applied before any sibling is constrained.
     */
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            width = Dimension.fillToConstraints
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
