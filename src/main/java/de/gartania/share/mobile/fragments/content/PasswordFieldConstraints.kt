/*
 * Keeps an element within the password field's vertical span and holds its end 40 dp short of the
 * field's end.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints aligning the element with the password field's top, bottom and end.
 */
class PasswordFieldConstraints(
    private val passwordField: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // Linking both top and bottom to the field centres the element vertically on it.
            top.linkTo(passwordField.top)
            bottom.linkTo(passwordField.bottom)
            end.linkTo(passwordField.end, 40.dp)
        }
    }
}
