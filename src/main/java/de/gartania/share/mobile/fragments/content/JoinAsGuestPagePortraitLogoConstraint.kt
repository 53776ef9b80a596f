/*
 * Stateless constrainAs block; with start and end both linked to the parent and no bias given, the
 * element is centred.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Sits 66dp below the parent's top, centred horizontally, with a width set from 250dp.
 */
internal object JoinAsGuestPagePortraitLogoConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 66.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // Fixed at 250dp whatever the parent's width.
        constrainAs.width = Dimension.value(250.dp)
    }
}
