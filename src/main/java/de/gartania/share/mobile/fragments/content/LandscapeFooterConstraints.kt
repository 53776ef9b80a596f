/*
 * Constraint block that fits an element into the area right of the separator, vertically between
 * the parent's top and the legal button's top.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class LandscapeFooterConstraints(private val legalButton: ConstrainedLayoutReference, private val seperator: ConstrainedLayoutReference) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    public override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(legalButton.top)
        // Both horizontal links use 22 dp, so the element keeps 22 dp from the separator on one
        // side and from the parent's end on the other.
        constrainAs.start.linkTo(seperator.end, Dp(22F))
        constrainAs.end.linkTo(constrainAs.parent.end, Dp(22F))
        // With wrapContent the width follows the content instead of stretching between the 22 dp
        // margins, and the two links center it.
        constrainAs.width = Dimension.wrapContent
    }
}
