/*
 * Constraint block that places a composable directly under the logo reference, with no margin, and
 * centers it horizontally across the parent.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit
import kotlin.jvm.internal.Lambda

private class GuestLandingPageTablet4Logo(
    private val logo: ConstrainedLayoutReference
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // The top follows logo.bottom, so moving the logo also moves this item.
        constrainAs.top.linkTo(anchor = logo.bottom)
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
    }
}
