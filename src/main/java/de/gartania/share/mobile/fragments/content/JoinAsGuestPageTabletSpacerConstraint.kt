/*
 * Positions an element flush under the given spacer reference and centres it between the parent's
 * start and end, in the same way as the tablet logo constraint.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class JoinAsGuestPageTabletSpacerConstraint(private val spacer: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(spacer.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
