/*
 * Pins the legal button 27 dp above the parent bottom, between 20 dp side margins; gone margins
 * are zero.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val SsoGuestLandingPagePortraitBlockConstraints = { cs: ConstrainScope ->
    cs.bottom.linkTo(cs.parent.bottom, 27.dp, 0.dp)
    cs.start.linkTo(cs.parent.start, 20.dp, 0.dp)
    cs.end.linkTo(cs.parent.end, 20.dp, 0.dp)
}
