/*
 * Constraint block that places a child 4dp after the end of the referenced title and centers it
 * vertically in the parent.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * The title reference must come from the same ConstraintLayout scope as the element this block
 * constrains.
 */
class JoinWithAccountBlock2_1(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.width = Dimension.fillToConstraints
        it.start.linkTo(
            anchor = title.end,
            margin = 4.dp
        )
        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(it.parent.bottom)
    }
}
