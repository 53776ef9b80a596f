package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Sets constraints for the element attached to the top, bottom and start of the login screen in landscape mode.
 */
fun LandscapeBoxConstraints() = fun ConstrainScope.() {

    // There is no end link, so the element is centred vertically and keeps to the start edge.
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)

}
