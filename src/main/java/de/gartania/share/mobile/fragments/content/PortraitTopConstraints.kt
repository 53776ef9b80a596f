/*
 * Constraint object with no references that places an element 66dp below the parent's top, centers
 * it horizontally, and fixes its width at 250dp whatever the screen width.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object PortraitTopConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, margin = 66.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.value(250.dp)
        }
    }
}
