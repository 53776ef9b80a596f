/*
 * Constraint block that spans a child across the parent with a 30dp margin on each side and starts
 * it directly below the referenced logo.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class JoinWithAccountLandscape1_3_1(
    private val logo: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(
            anchor = it.parent.start,
            margin = 30.dp
        )
        it.end.linkTo(
            anchor = it.parent.end,
            margin = 30.dp
        )
        it.top.linkTo(logo.bottom)
        // The height stretches between the element's vertical constraints, and this block supplies
        // only the top one, at the bottom of the logo.
        it.height = Dimension.fillToConstraints
    }
}
