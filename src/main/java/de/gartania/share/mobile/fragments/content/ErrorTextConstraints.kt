/*
 * Chooses the vertical anchor of an element from the shared showError state. While showError is
 * true the element sits below the error text, otherwise below the password field. The gap is
 * tighter in landscape, and the element spans the parent's width.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints placing the element below the error text while it is shown, else below the password field.
 */
class ErrorTextConstraints(
    private val showError: MutableState<Boolean>,
    private val errorText: ConstrainedLayoutReference,
    private val isLandscape: Boolean,
    private val passwordField: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // fillToConstraints sizes the width to the span between the start and end links set
            // below, not to the content.
            width = Dimension.fillToConstraints
            if (showError.value) {
                // In portrait with an error shown, the top is placed 24 dp under the error text.
                // In landscape the gap is 12 dp.
                top.linkTo(errorText.bottom, if (isLandscape) 12.dp else 24.dp)
            } else {
                top.linkTo(passwordField.bottom, if (isLandscape) 12.dp else 24.dp)
            }
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
