/*
 * Stateless constrainAs block; with no top link, only the bottom link sets the vertical position,
 * and its size comes from the element itself.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Sits 27dp above the parent's bottom, centred horizontally within the parent.
 */
internal object JoinAsGuestPagePortraitSpacerConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 27.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
