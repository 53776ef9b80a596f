/*
 * Constraint lambda that sets the element's top 40 dp below the message reference's bottom edge
 * and spans its width from the parent's start to its end.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Constrains an element against the message reference and the parent.
private class GuestLandingPageBlockMessageConstraint(
    private val message: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            // The width comes from the start and end links, so it matches the parent's width.
            width = Dimension.fillToConstraints
            top.linkTo(message.bottom, margin = Dp(40f))
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
