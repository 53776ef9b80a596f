/*
 * Pins an element 27 dp from the parent's start edge and vertically centers it on the referenced
 * block inside a Compose ConstraintLayout.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.internal.Lambda

class BlockConstraint(private val block: ConstrainedLayoutReference) : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 27.dp)
        // Linking both top and bottom to block's edges centers the element on block's height at
        // the default bias.
        constrainAs.top.linkTo(block.top)
        constrainAs.bottom.linkTo(block.bottom)
    }
}
