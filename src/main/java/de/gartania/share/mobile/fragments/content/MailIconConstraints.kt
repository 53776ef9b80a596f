/*
 * Constraint block that places an element 12 dp below the mail icon and centers it horizontally in
 * the parent.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class MailIconConstraints(private val mailIcon: ConstrainedLayoutReference) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    public override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(mailIcon.bottom, Dp(12F))
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // With start and end both linked to the parent, a wrapContent width leaves the element
        // centered at its content width.
        constrainAs.width = Dimension.wrapContent
        // fillToConstraints makes the height come from the vertical constraints rather than from
        // the content.
        constrainAs.height = Dimension.fillToConstraints
    }
}
