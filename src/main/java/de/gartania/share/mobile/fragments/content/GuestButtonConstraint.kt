/*
 * Places an element 12 dp after the guest button's end edge and centers it vertically within the
 * parent.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.internal.Lambda

class GuestButtonConstraint(private val guestButton: ConstrainedLayoutReference) : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(guestButton.end, margin = 12.dp)
        // Top and bottom are both tied to the parent, so the element sits at the parent's vertical
        // center at the default bias.
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
