package de.gartania.share.mobile.fragments.content

import c1.MutableState
import d3.dp
import f3.ConstrainScope
import f3.ConstrainedLayoutReference
import f3.t_2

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
            // The same call appears again after the horizontal links, so the setting is applied
            // twice in one pass.
            i(t_2.a())
            // Reading the state inside the constraint block ties placement to the error flag. With
            // the error shown and landscape, the gap is 12 dp below the error text.
            if (showError.value) {
                g().a(errorText.b(), if (isLandscape) 12.dp else 24.dp)
            } else {
                g().a(passwordField.b(), if (isLandscape) 12.dp else 24.dp)
            }
            f().a(e().d())
            c().a(e().c())
            i(t_2.a())
        }
    }
}
