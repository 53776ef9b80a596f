package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Links the element to the title with a 4 dp margin and to both parent sides.
class TitleConstraint(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * The title margin is 4 dp; the two parent links both use zero margins.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            width = Dimension.fillToConstraints
            top.linkTo(this@TitleConstraint.title.bottom, margin = 4.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
