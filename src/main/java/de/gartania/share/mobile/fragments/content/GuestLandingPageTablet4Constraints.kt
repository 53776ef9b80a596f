/*
 * Constraint block that places a composable 32 dp below the parent's top and centers it
 * horizontally between the parent's start and end.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/**
 * As a stateless singleton, the same instance can be reused by every layout that applies it.
 */
private object GuestLandingPageTablet4Constraints : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = constrainAs.parent.top, margin = 32.dp)
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
        // The width uses Dimension.wrapContent and is applied after the horizontal links.
        constrainAs.width = Dimension.wrapContent
    }
}
