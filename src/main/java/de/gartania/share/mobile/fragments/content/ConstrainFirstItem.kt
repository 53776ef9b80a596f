/*
 * Constraint block, applied as a function on a ConstrainScope, that places an item 27 dp below the
 * parent's top.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainFirstItem: Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope): Unit {
        constrainAs.top.linkTo(
            constrainAs.parent.top,
            margin = 27.dp
        )
        // Linking both start and end to the parent centres the item horizontally.
        constrainAs.start.linkTo(
            constrainAs.parent.start
        )
        constrainAs.end.linkTo(
            constrainAs.parent.end
        )
    }
}
