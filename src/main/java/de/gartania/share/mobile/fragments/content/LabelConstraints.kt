package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Sets constraints for the element placed below the label of the login screen.
 */
fun LabelConstraints(lable: ConstrainedLayoutReference) = fun ConstrainScope.() {

    // The element is attached with no margin directly below the label and stretches across the
    // full parent width.
    top.linkTo(lable.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
    height = Dimension.wrapContent

}
