/*
 * Constraint lambda that fits the element vertically between the parent's top and the legal
 * button's top. Horizontally it sits between the separator's end and the parent's end, with a 22
 * dp inset on each of those two sides.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Constrains an element between the parent, the legal button and the separator reference.
private class GuestLandingPageLandscapeLegalConstraint(
    private val legalButton: ConstrainedLayoutReference,
    private val seperator: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            top.linkTo(parent.top)
            bottom.linkTo(legalButton.top)
            start.linkTo(seperator.end, margin = Dp(22f))
            end.linkTo(parent.end, margin = Dp(22f))
            // With fillToConstraints the width equals the gap between the separator's end and the
            // parent's end, less 44 dp of margins.
            width = Dimension.fillToConstraints
        }
    }
}
