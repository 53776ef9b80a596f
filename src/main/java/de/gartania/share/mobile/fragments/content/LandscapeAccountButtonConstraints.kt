/*
 * Constraint block that places an element to the right of the separator, ending at the parent's
 * end, with its bottom resting just above the account button.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class LandscapeAccountButtonConstraints(private val accountButton: ConstrainedLayoutReference, private val seperator: ConstrainedLayoutReference) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    public override fun invoke(constrainAs: ConstrainScope) {
        // Only the bottom edge is linked vertically, so the element sits 12 dp above the account
        // button's top and its top edge is left free.
        constrainAs.bottom.linkTo(accountButton.top, Dp(12F))
        constrainAs.start.linkTo(seperator.end)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
