package de.gartania.share.mobile.fragments.content

import d3.dp
import f3.ConstrainScope
import f3.ConstrainedLayoutReference

/**
 * Constraints placing the element below the continue button.
 */
class ContinueButtonConstraints(
    private val continueButton: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // The 14 dp gap is measured from the continue button's bottom; start and end pin to
            // the parent.
            g().a(continueButton.b(), 14.dp)
            f().a(e().d())
            c().a(e().c())
        }
    }
}
