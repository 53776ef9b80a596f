/*
 * Constraint lambda that pins the element's bottom 27 dp above the parent's bottom and places it
 * between the separator reference's end and the parent's end.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Constrains an element against the parent and next to the separator reference.
private class GuestLandingPageLandscapeSeparatorConstraint(
    private val seperator: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(reference: ConstrainScope) {
        // This lambda sets no top, width or height.
        with(reference) {
            bottom.linkTo(parent.bottom, margin = Dp(27f))
            start.linkTo(seperator.end)
            end.linkTo(parent.end)
        }
    }
}
