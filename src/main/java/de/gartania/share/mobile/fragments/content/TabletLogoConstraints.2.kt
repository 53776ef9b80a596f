package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element directly below the logo, centered horizontally
internal class TabletLogoConstraints(private val logo: ConstrainedLayoutReference)
    : (ConstrainScope) -> Unit
{
    // Only the top is constrained vertically, so the element has no gap below the logo.
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(logo.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
