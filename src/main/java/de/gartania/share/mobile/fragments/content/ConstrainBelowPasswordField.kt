/*
 * Supplies a ConstraintLayout constraint block that lays an element over the password field,
 * matching the field's top and bottom so it spans the field's height.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowPasswordField(
    private val passwordField: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(passwordField.top)
        constrainAs.bottom.linkTo(passwordField.bottom)
        // With no start link, the element hugs this end, 40 dp in from the field's end.
        constrainAs.end.linkTo(passwordField.end, margin = 40.dp)
    }
}
