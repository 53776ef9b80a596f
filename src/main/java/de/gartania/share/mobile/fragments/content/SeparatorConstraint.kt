/*
 * Constraint block that fills the width to the right of the separator, vertically centred in the
 * parent.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the element between the separator and the parent.
class SeparatorConstraint(private val separator: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(this@SeparatorConstraint.separator.end)
            end.linkTo(parent.end)
            // Width stretches from the separator's end to the parent end; with no height set, the
            // top and bottom links centre the content vertically.
            width = Dimension.fillToConstraints
        }
    }
}
