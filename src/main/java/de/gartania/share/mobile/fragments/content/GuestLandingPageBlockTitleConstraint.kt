/*
 * Constraint lambda that places the element 4 dp below the title reference's bottom edge, with its
 * width stretched between the parent's start and end.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Constrains an element against the title reference and the parent.
private class GuestLandingPageBlockTitleConstraint(
    private val title: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            // fillToConstraints makes the width follow the start and end links.
            width = Dimension.fillToConstraints
            top.linkTo(title.bottom, margin = Dp(4f))
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
