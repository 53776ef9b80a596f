/*
 * Constraint block whose horizontal anchor depends on two nullable error states. It starts 24dp
 * after the error text when either flag is true, and 24dp after the email field otherwise, and it
 * is centered vertically in the parent. The states are read only when the block runs, so the
 * anchor changes only when the block runs again.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class JoinWithAccountBlock9_1(
    private val showEmptyError: State<Boolean>?,
    private val userDoesntExistError: State<Boolean>?,
    private val errorText: ConstrainedLayoutReference,
    private val emailField: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.width = Dimension.fillToConstraints
        // While an error is shown, place after the error text instead of the email field
        if (showEmptyError?.value == true) {
            it.start.linkTo(
                anchor = errorText.end,
                margin = 24.dp
            )
        } else if (userDoesntExistError?.value == true) {
            it.start.linkTo(
                anchor = errorText.end,
                margin = 24.dp
            )
        } else {
            it.start.linkTo(
                anchor = emailField.end,
                margin = 24.dp
            )
        }
        // Linking both top and bottom to the parent centers the child vertically, whichever
        // horizontal anchor was chosen.
        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(it.parent.bottom)
        it.width = Dimension.fillToConstraints
    }
}
