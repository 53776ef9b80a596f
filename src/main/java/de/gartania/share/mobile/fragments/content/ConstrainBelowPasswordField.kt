package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the view directly below the password field, with both bottoms aligned and a start margin
 * of 40 dp from the field's start.
 */
internal class ConstrainBelowPasswordField(
    private val passwordField: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.g().linkTo(passwordField.e())
        constrainAs.b().linkTo(passwordField.b())
        constrainAs.c().linkTo(passwordField.c(), margin = 40.dp)
    }
}
