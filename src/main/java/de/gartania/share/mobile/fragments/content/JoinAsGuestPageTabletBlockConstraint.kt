/*
 * Places an element 16 dp below the given block reference and 8 dp above the parent's bottom, with
 * its start and end lined up with the block's edges.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class JoinAsGuestPageTabletBlockConstraint(private val block: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(block.bottom, margin = 16.dp)
            bottom.linkTo(parent.bottom, margin = 8.dp)
            start.linkTo(block.start)
            end.linkTo(block.end)
        }
    }
}
