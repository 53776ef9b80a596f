/*
 * Supplies a constraint block that places an element 2 dp under the password field and pins it to
 * the parent's start. It has no end link, so the element keeps its own width.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainErrorTextBelowPassword(
    private val passwordField: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(passwordField.bottom, margin = 2.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
