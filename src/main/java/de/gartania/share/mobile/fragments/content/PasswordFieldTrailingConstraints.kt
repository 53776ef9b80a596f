package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints placing the element below the password field, at the parent's start.
 */
class PasswordFieldTrailingConstraints(
    private val passwordField: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // The 4 dp gap separates this element from the password field's bottom edge.
            top.linkTo(passwordField.bottom, 4.dp)
            start.linkTo(parent.start)
        }
    }
}
