/*
 * Places the logo 66 dp below the parent top, centred horizontally by linking both sides to the
 * parent, at a fixed 250 dp width.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val SsoGuestLandingPagePortraitLogoConstraints = { cs: ConstrainScope ->
    cs.top.linkTo(cs.parent.top, 66.dp)
    cs.start.linkTo(cs.parent.start, 0.dp)
    cs.end.linkTo(cs.parent.end, 0.dp)
    cs.width = Dimension.value(250.dp)
}
