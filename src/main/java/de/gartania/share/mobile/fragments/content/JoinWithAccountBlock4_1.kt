/*
 * Constraint block that sets a child 24dp after the end of the referenced message and centers it
 * vertically in the parent.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class JoinWithAccountBlock4_1(
    private val message: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(
            anchor = message.end,
            margin = 24.dp
        )
        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(it.parent.bottom)
        // The width stretches to whatever its constraints allow, while the height follows the
        // content.
        it.width = Dimension.fillToConstraints
        it.height = Dimension.wrapContent
    }
}
