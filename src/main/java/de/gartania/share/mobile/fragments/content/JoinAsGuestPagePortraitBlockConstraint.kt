/*
 * A block for constrainAs in a Compose ConstraintLayout that places an element below a given logo
 * reference. The reference is taken in the constructor, so the block only works inside the layout
 * that created that reference.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Starts 40dp under the logo with 20dp side insets; width comes from those start and end links.
 */
internal class JoinAsGuestPagePortraitBlockConstraint(
    private val logo: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(logo.bottom, 40.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 20f.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 20f.dp)
        // Width then equals the parent's width minus the two 20dp insets, e.g. 360dp wide gives
        // 320dp.
        constrainAs.width = Dimension.fillToConstraints
    }
}
