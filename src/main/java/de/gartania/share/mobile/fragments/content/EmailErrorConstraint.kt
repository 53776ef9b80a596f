/*
 * Constraint block whose top anchor is picked from a mutable error flag each time it runs, with
 * the element spanning the parent's width.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Links the element to the email error while it is shown, otherwise to the email field.
class EmailErrorConstraint(
    private val emptyEmailFieldError: MutableState<Boolean>,
    private val emailError: ConstrainedLayoutReference,
    private val emailField: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            // The flag is read on every invoke, so a later change selects the other anchor when
            // the block runs again; true gives emailError.bottom plus 12 dp.
            val from = if (emptyEmailFieldError.value) emailError else emailField
            top.linkTo(from.bottom, margin = 12.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Width stretches between the parent's start and end, while height follows the
            // content.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
