/*
 * Supplies a constraint block that centers an element horizontally in the parent and puts it 14 dp
 * below the continueButton reference.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainContinueButton(
    private val continueButton: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // The reference passed in is the element above; the constrained element is the one that
        // follows it.
        constrainAs.top.linkTo(continueButton.bottom, margin = 14.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
