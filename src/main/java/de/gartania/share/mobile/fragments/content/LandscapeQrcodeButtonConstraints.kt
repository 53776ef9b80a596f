/*
 * Constraint block that stretches an element from the parent's top down to qrcodeButton's top, and
 * horizontally from seperator's end to the parent's end, so it fills the end-side area above that
 * button.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LandscapeQrcodeButtonConstraints(
    private val seperator: ConstrainedLayoutReference,
    private val qrcodeButton: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(seperator.end)
            end.linkTo(parent.end)
            bottom.linkTo(qrcodeButton.top)
        }
    }
}
