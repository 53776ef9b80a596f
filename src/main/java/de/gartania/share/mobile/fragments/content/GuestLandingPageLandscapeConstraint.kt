package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope

// Constrains the first landscape element against the parent only.
private object GuestLandingPageLandscapeConstraint : Function1<ConstrainScope, Unit> {
    /**
     * Uses only the parent's anchors, so it depends on no sibling reference.
     */
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
    }
}
