/*
 * Constraint block for an element below logo: its top sits 40dp under logo's bottom, and it is
 * centered between the parent's edges with a 20dp margin on each side.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PortraitLogoConstraints(
    private val logo: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(logo.bottom, margin = 40.dp)
            start.linkTo(parent.start, margin = 20.dp)
            end.linkTo(parent.end, margin = 20.dp)
            // wrapContent keeps the element at its natural width instead of filling the space
            // between the margins.
            width = Dimension.wrapContent
        }
    }
}
