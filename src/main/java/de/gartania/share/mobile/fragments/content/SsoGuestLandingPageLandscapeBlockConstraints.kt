/*
 * Constrains the landscape button block against the divider reference: its top and bottom link to
 * the divider's top and bottom with no margin, which centres the block on the divider's vertical
 * span.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SsoGuestLandingPageLandscapeBlockConstraints(private val legal: ConstrainedLayoutReference, private val background: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.top.linkTo(background.top, 0.dp)
        constraintScope.bottom.linkTo(background.bottom, 0.dp)
        // The block is anchored horizontally to the divider, as is the legal button.
        constraintScope.start.linkTo(background.end, 0.dp)
    }
}
