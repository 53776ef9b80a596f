package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Sets constraints for the element placed at the end of the URL display, vertically aligned with it.
 */
fun UrlConstraints(url: ConstrainedLayoutReference) = fun ConstrainScope.() {

    // Linking both top and bottom to the URL element centres this element vertically on it,
    // directly after its end.
    top.linkTo(url.top)
    bottom.linkTo(url.bottom)
    start.linkTo(url.end)

}
