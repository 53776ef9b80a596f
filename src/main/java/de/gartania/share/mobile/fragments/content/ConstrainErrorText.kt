/*
 * Supplies the constraint block for a full-width element whose top anchor depends on the error
 * state. The State objects are read each time the block runs.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainErrorText(
    private val wrongCredentials: State<Boolean>?,
    private val emptyPasswordFieldError: MutableState<Boolean>,
    private val errortext: ConstrainedLayoutReference,
    private val passwordField: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // fillToConstraints stretches the width between the start and end links set below, so the
        // element spans the parent.
        constrainAs.width = Dimension.fillToConstraints
        // Sit below the error text while it is shown, else below the password field
        constrainAs.top.linkTo(if (wrongCredentials?.value == true || emptyPasswordFieldError.value) {
            // This anchor is chosen when wrongCredentials is true or emptyPasswordFieldError is
            // set. A null wrongCredentials counts as false, and the 24 dp margin applies to either
            // anchor.
            errortext.bottom
        } else {
            passwordField.bottom
        }, margin = 24.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
    }
}
