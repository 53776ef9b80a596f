/*
 * Anchors an element's end to the spacer's start and centers it vertically in the parent, so it
 * sits directly before the spacer.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.internal.Lambda

class SpacerConstraint(private val spacer: ConstrainedLayoutReference) : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // No margin is given, so the element's end touches the spacer's start.
        constrainAs.end.linkTo(spacer.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
