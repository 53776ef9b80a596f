/*
 * Constraint block that anchors an element 27 dp above the parent's bottom and centers it
 * horizontally between the separator's end and the parent's end.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class SeparatorBelowButtonConstraints(private val seperator: ConstrainedLayoutReference) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    public override fun invoke(constrainAs: ConstrainScope) {
        // These links match SeparatorBelowLogoConstraints exactly, so changing one of the two
        // layouts does not change the other.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, Dp(27F))
        constrainAs.start.linkTo(seperator.end)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
