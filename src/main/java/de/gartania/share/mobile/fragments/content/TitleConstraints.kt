/*
 * Places an element 4 dp below the title and stretches it across the parent's full width.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints placing the element below the title.
 */
class TitleConstraints(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // fillToConstraints makes the width follow the start and end links set below, so the
            // element takes the parent's width instead of its content width.
            width = Dimension.fillToConstraints
            top.linkTo(title.bottom, 4.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
