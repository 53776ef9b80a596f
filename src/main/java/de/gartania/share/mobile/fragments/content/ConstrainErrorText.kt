package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import f3.t_2

internal class ConstrainErrorText(
    private val wrongCredentials: State<Boolean>?,
    private val emptyPasswordFieldError: MutableState<Boolean>,
    private val errortext: ConstrainedLayoutReference,
    private val passwordField: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // This call also appears at the end of the block, so both places must be changed together.
        constrainAs.i(t_2.a_5.a())
        // Sit below the error text while it is shown, else below the password field
        constrainAs.g().linkTo(if (wrongCredentials?.value == true || emptyPasswordFieldError.value) {
            errortext.b()
        } else {
            passwordField.b()
        }, margin = 24.dp)
        constrainAs.f().linkTo(constrainAs.e().d())
        constrainAs.c().linkTo(constrainAs.e().c())
        constrainAs.i(t_2.a_5.a())
    }
}
