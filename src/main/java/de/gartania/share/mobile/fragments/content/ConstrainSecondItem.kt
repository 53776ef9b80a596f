/*
 * Constraint block with the same links and 27 dp top margin as ConstrainFirstItem, passed wherever
 * a ConstrainScope lambda is expected.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainSecondItem: Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope): Unit {
        constrainAs.top.linkTo(
            constrainAs.parent.top,
            margin = 27.dp
        )
        // Start and end linked to the parent together keep the item horizontally centred.
        constrainAs.start.linkTo(
            constrainAs.parent.start
        )
        constrainAs.end.linkTo(
            constrainAs.parent.end
        )
    }
}
