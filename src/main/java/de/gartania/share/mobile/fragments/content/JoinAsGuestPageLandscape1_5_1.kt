/*
 * Builds a constraint block that fits an element into the area right of the separator, vertically
 * between the parent's top and the legal button's top.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class JoinAsGuestPageLandscape1_5_1(
    private val legalButton: ConstrainedLayoutReference,
    private val separator: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(legalButton.top)
        constrainAs.start.linkTo(separator.end)
        // No width is set, so the element keeps its own size and is centered between the separator
        // and the parent's end.
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
