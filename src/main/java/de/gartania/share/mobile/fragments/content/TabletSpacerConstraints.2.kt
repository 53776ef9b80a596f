package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element directly below the spacer, centered horizontally
internal class TabletSpacerConstraints(private val spacer: ConstrainedLayoutReference)
    : (ConstrainScope) -> Unit
{
    // Stacks the element directly under the spacer with no margin, so any gap comes from the
    // spacer's own height.
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(spacer.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
