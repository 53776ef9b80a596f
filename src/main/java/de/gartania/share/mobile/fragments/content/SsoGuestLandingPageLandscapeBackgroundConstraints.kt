/*
 * Places the landscape divider so its start edge sits 66 dp past the logo's end edge; no vertical
 * or size links are added here.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SsoGuestLandingPageLandscapeBackgroundConstraints (private val logo: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.start.linkTo(logo.end, 66.dp)
    }
}
