/*
 * Constraint object with no references, so no constructor is needed, that pins an element 27dp
 * above the parent's bottom and centers it horizontally.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object PortraitGuestSeparatorConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom, margin = 27.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
