/*
 * Constraint block for use with constrainAs that puts an element 12dp above guestButton and spans
 * it horizontally from seperator's end to the parent's end.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LandscapeGuestButtonConstraints(
    private val guestButton: ConstrainedLayoutReference,
    private val seperator: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(guestButton.top, margin = 12.dp)
            start.linkTo(seperator.end)
            end.linkTo(parent.end)
        }
    }
}
