/*
 * Places an element in a ConstraintLayout so that it is vertically centred on the checkbox
 * reference, by linking its top and bottom to the checkbox's top and bottom.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CheckboxConstraint(private val checkbox: ConstrainedLayoutReference): Function1<ConstrainScope, Unit>{
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(checkbox.top)
            bottom.linkTo(checkbox.bottom)
            // The 4dp margin keeps a small gap after the checkbox's end edge.
            start.linkTo(checkbox.end, 4.dp)
        }
    }
}
