/*
 * Constraint block that puts an element right after the logo and centers it vertically in the
 * parent, with a 30 dp inset from top and bottom.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class LandscapeLogoConstraints(private val logo: ConstrainedLayoutReference) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    public override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, Dp(30F))
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, Dp(30F))
        constrainAs.start.linkTo(logo.end)
        // wrapContent keeps the content's own height, so the two 30 dp links center the element
        // rather than stretch it.
        constrainAs.height = Dimension.wrapContent
    }
}
