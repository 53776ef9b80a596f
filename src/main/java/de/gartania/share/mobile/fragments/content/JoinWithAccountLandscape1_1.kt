/*
 * Constraint block that centers a child horizontally in the parent and pins it to the parent's
 * top.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope

object JoinWithAccountLandscape1_1 : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.top.linkTo(it.parent.top)
    }

}
