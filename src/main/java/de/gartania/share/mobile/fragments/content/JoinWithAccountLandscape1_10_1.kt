/*
 * Constraint block that keeps a child 27dp in from the parent's end and centers it vertically
 * between the bottom of the referenced separator and the bottom of the parent.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class JoinWithAccountLandscape1_10_1(
    private val seperator: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.end.linkTo(
            anchor = it.parent.end,
            margin = 27.dp
        )
        it.top.linkTo(seperator.bottom)
        it.bottom.linkTo(it.parent.bottom)
    }
}
