/*
 * Constraint lambda that attaches the element's top directly to the separator reference's bottom
 * with no margin and centres it between the parent's start and end.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Constrains an element against the separator reference and the parent.
private class GuestLandingPageBlockSeparatorConstraint(
    private val separator: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            // No width is set, so the width is not stretched by the start and end links.
            top.linkTo(separator.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The height follows the content.
            height = Dimension.wrapContent
        }
    }
}
