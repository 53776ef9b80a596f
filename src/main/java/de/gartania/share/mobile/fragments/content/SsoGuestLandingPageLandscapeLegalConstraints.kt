/*
 * Puts the legal button directly below the divider's bottom edge, starting at the divider's end,
 * both with zero margin; no bottom or end links.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SsoGuestLandingPageLandscapeLegalConstraints (private val background: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.top.linkTo(background.bottom, 0.dp)
        constraintScope.start.linkTo(background.end, 0.dp)
    }
}
