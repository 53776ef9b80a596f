package de.gartania.share.mobile.fragments.content

import d3.dp
import f3.ConstrainScope
import f3.ConstrainedLayoutReference

/**
 * Constraints aligning the element with the password field's top, bottom and end.
 */
class PasswordFieldConstraints(
    private val passwordField: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            g().a(passwordField.e())
            b().a(passwordField.b())
            // The 40 dp end margin sits inside the password field's end edge, leaving room for the
            // 22 dp wide visibility icon.
            c().a(passwordField.c(), 40.dp)
        }
    }
}
