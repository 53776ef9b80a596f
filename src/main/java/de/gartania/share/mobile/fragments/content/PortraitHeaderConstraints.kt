/*
 * Constraint block that places an element 66 dp below the parent's top, centered horizontally, at
 * a fixed 250 dp width.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal object PortraitHeaderConstraints : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    public override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, Dp(66F))
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // A fixed width ignores the content size, so the start and end links only center the
        // element.
        constrainAs.width = Dimension.value(Dp(250F))
    }
}
