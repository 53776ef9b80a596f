/*
 * Constraint block that pins a composable to the parent's bottom and centers it horizontally
 * between the start and end edges of the given block reference.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit
import kotlin.jvm.internal.Lambda

private class GuestLandingPageTablet4Block(
    private val block: ConstrainedLayoutReference
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // The 27 dp margin keeps it above the parent's bottom edge.
        constrainAs.bottom.linkTo(anchor = constrainAs.parent.bottom, margin = 27.dp)
        constrainAs.start.linkTo(anchor = block.start)
        constrainAs.end.linkTo(anchor = block.end)
    }
}
