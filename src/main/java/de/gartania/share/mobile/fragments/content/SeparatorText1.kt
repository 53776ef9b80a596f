package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/**
 * Separator on the left of the text: it fills the parent vertically and ends 17dp before the
 * text's start.
 */
private class SeparatorText1(
    private val text: ConstrainedLayoutReference
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // Width uses Dimension.fillToConstraints, so the line stretches between the parent's start and the
        // text's start minus the margin.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.top.linkTo(anchor = constrainAs.parent.top)
        constrainAs.bottom.linkTo(anchor = constrainAs.parent.bottom)
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.end.linkTo(anchor = text.start, margin = 17.dp)
    }
}
