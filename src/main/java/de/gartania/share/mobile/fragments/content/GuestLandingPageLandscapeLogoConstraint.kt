/*
 * Constraint lambda that starts the element at the logo reference's end and stretches its height
 * between the parent's top and bottom, with 30 dp on each side.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Constrains an element against the parent with margins and next to the logo reference.
private class GuestLandingPageLandscapeLogoConstraint(
    private val logo: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            top.linkTo(parent.top, margin = Dp(30f))
            bottom.linkTo(parent.bottom, margin = Dp(30f))
            start.linkTo(logo.end)
            // The height is the parent's height minus 60 dp of margins.
            height = Dimension.fillToConstraints
        }
    }
}
