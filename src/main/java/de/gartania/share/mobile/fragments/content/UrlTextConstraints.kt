package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Sets constraints for the element placed below the URL of the login screen.
 */
fun UrlTextConstraints(url: ConstrainedLayoutReference) = fun ConstrainScope.() {

    // The width is set twice to the same value, so the element fills the width between the parent
    // edges, 24 dp below the URL.
    width = Dimension.fillToConstraints
    top.linkTo(url.bottom, margin = 24.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints

}
