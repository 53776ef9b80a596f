package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainContinueButton(
    private val continueButton: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // Puts the view 14 dp below the continue button, centred horizontally.
        constrainAs.g().linkTo(continueButton.b(), margin = 14.dp)
        constrainAs.f().linkTo(constrainAs.e().d())
        constrainAs.c().linkTo(constrainAs.e().c())
    }
}
