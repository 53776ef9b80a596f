/*
 * Constraint block for a line to the right of the text reference, spanning from 17 dp after the
 * text's end to the parent's end, centered vertically.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit
import kotlin.jvm.internal.Lambda

private class SeparatorText3(
    private val text: ConstrainedLayoutReference
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // fillToConstraints makes the width follow the start and end links below rather than the
        // content's size.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.top.linkTo(anchor = constrainAs.parent.top)
        constrainAs.bottom.linkTo(anchor = constrainAs.parent.bottom)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
        constrainAs.start.linkTo(anchor = text.end, margin = 17.dp)
    }
}
