package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints linking the element to the parent's top, start and end.
 */
object TopFillConstraints : (ConstrainScope) -> Unit {
    /**
     * Reads from the enclosing scope's parent reference, so it only has meaning inside a
     * constraint layout block.
     */
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            width = Dimension.fillToConstraints
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
