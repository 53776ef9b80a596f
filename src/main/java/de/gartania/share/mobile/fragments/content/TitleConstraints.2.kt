package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Sets constraints for the element placed below the title of the login screen.
 */
fun TitleConstraints(title: ConstrainedLayoutReference) = fun ConstrainScope.() {

    // The top gap of 24 dp is larger than the 4 dp start inset, which lines the element up just
    // inside the parent's start.
    top.linkTo(title.bottom, margin = 24.dp)
    start.linkTo(parent.start, margin = 4.dp)
    height = Dimension.b()

}
