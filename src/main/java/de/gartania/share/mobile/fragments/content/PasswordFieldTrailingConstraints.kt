package de.gartania.share.mobile.fragments.content

import d3.dp
import f3.ConstrainScope
import f3.ConstrainedLayoutReference

/**
 * Constraints placing the element below the password field, at the parent's start.
 */
class PasswordFieldTrailingConstraints(
    private val passwordField: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // The 4 dp gap separates this element from the password field's bottom edge.
            g().a(passwordField.b(), 4.dp)
            f().a(e().d())
        }
    }
}
