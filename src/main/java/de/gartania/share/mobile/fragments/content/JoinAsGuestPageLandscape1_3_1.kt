/*
 * Builds a constraint block that places an element directly after the logo's end, spanning the
 * parent's height less a 30dp margin at the top and at the bottom.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class JoinAsGuestPageLandscape1_3_1(
    private val logo: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 30f.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 30f.dp)
        constrainAs.start.linkTo(logo.end)
        // The height follows the top and bottom links, so a 400dp parent gives 400 - 30 - 30 =
        // 340dp.
        constrainAs.height = Dimension.fillToConstraints
    }
}
