/*
 * Builds a constraint block that keeps an element 27dp above the parent's bottom and centers it
 * horizontally between the separator's end and the parent's end.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class JoinAsGuestPageLandscape1_6_1(
    private val separator: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 27.dp)
        constrainAs.start.linkTo(separator.end)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
