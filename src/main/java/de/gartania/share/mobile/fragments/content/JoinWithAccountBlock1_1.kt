/*
 * Constraint block for a Compose ConstraintLayout child that pins it to the parent's start and
 * centers it vertically by linking both its top and its bottom to the parent.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object JoinWithAccountBlock1_1 : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.width = Dimension.fillToConstraints
        it.start.linkTo(it.parent.start)
        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(it.parent.bottom)
    }
}
