/*
 * Builds a ConstraintLayout constraint block that places an element 12dp below the error text when
 * error is true, and otherwise 12dp below the name field, stretching it across the parent's full
 * width.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

private class JoinAsGuestBlock1_9_1(
    private val error: MutableState<Boolean>,
    private val nameField: ConstrainedLayoutReference,
    private val errorText: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // The flag is read each time the block runs, so the anchor changes when error changes.
        if (!error.value)
            constrainAs.top.linkTo(nameField.bottom, 12.dp)
        else
            constrainAs.top.linkTo(errorText.bottom, 12.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // fillToConstraints makes the width follow the start and end links to the parent.
        constrainAs.width = Dimension.fillToConstraints
    }
}
