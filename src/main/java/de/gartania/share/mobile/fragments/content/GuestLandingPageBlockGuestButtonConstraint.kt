/*
 * Constraint lambda that places the element's top 14 dp below the guest button reference's bottom
 * edge and stretches it across the parent from start to end.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Constrains an element against the guest button reference and the parent.
private class GuestLandingPageBlockGuestButtonConstraint(
    private val guestButton: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            // fillToConstraints makes the width span the start and end links below instead of the
            // content width.
            width = Dimension.fillToConstraints
            top.linkTo(guestButton.bottom, margin = Dp(14f))
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
