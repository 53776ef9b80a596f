/*
 * Positions an element 14 dp below the continue button reference, for use as a ConstraintLayout
 * constrainAs block.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints placing the element below the continue button.
 */
class ContinueButtonConstraints(
    private val continueButton: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            top.linkTo(continueButton.bottom, 14.dp)
            // Both horizontal edges are linked to the parent and no width is set, so the element
            // is centred horizontally.
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
