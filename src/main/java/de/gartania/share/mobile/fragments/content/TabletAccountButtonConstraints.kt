/*
 * Constraint lambda that pins an element's bottom 12dp above the given account button reference
 * and centers it horizontally between the parent's start and end.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element 12dp above the account button, centered horizontally
internal class TabletAccountButtonConstraints(private val accountButton: ConstrainedLayoutReference)
    : (ConstrainScope) -> Unit
{
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(accountButton.top, 12.dp)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
