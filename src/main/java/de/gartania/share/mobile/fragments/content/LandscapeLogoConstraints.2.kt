package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Sets constraints for the element placed at the end of the logo in landscape mode.
 */
fun LandscapeLogoConstraints(logo: ConstrainedLayoutReference) = fun ConstrainScope.() {

    // With 30 dp margins at top and bottom, the height fills the parent minus 60 dp, and the
    // element starts at the logo's end.
    top.linkTo(parent.top, margin = 30.dp)
    bottom.linkTo(parent.bottom, margin = 30.dp)
    start.linkTo(logo.end)
    height = Dimension.fillToConstraints

}
