/*
 * Lays an element out as a full-width row 24dp below the checkbox reference, stretched from the
 * parent's start edge to its end edge.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CheckboxRowConstraint(private val checkbox:ConstrainedLayoutReference): Function1<ConstrainScope, Unit>{
    override fun invoke(it: ConstrainScope) {
        with(it){
            // fillToConstraints makes the height come from the vertical constraints instead of
            // from the content's own measured size.
            height = Dimension.fillToConstraints
            top.linkTo(anchor = checkbox.bottom, margin = 24.dp)
            start.linkTo(anchor = parent.start)
            end.linkTo(parent.end)
            height = Dimension.fillToConstraints
        }
    }
}
