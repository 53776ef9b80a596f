/*
 * Constraint block that stacks a composable right below the spacer reference and centers it
 * horizontally within the parent.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit
import kotlin.jvm.internal.Lambda

private class GuestLandingPageTablet4Spacer(
    private val spacer: ConstrainedLayoutReference
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // With no margin, this item's top sits flush against the spacer's bottom edge.
        constrainAs.top.linkTo(anchor = spacer.bottom)
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
    }
}
