/*
 * Puts an element directly under the given logo reference with no margin. Linking both its start
 * and its end to the parent centres it horizontally.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class JoinAsGuestPageTabletLogoConstraint(private val logo: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(logo.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
