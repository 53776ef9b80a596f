/*
 * Stretches the landing block between the parent's edges with 20 dp side margins and puts its top
 * 10% of the screen height below the logo; e.g. screenHeightDp 800 gives an 80 dp gap. Gone
 * margins are zero.
 */
package de.gartania.share.mobile.fragments.content

import android.content.res.Configuration
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

internal class SsoGuestLandingPagePortraitHeaderConstraints(private val logo: ConstrainedLayoutReference, private val configuration: Configuration) : Function1<ConstrainScope, Unit> {

    override fun invoke(constraints: ConstrainScope) {
        constraints.width = Dimension.fillToConstraints
        constraints.top.linkTo(logo.bottom, (configuration.screenHeightDp * 0.1).toFloat().dp, 0.dp)
        constraints.start.linkTo(constraints.parent.start, 20.dp, 0.dp)
        constraints.end.linkTo(constraints.parent.end, 20.dp, 0.dp)
    }
}
