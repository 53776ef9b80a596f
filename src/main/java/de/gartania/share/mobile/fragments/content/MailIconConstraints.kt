package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class MailIconConstraints(private val mailIcon: ConstrainedLayoutReference) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    public override fun invoke(`$this$constrainAs`: ConstrainScope) {
        // Places this element 12 dp below the mail icon reference, centred horizontally between
        // the parent's start and end.
        `$this$constrainAs`.top.linkTo(mailIcon.bottom, Dp(12F))
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start)
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end)
        `$this$constrainAs`.width = Dimension.Companion.wrapContent
        // Height fills to constraints, but only the top is linked here, so the vertical extent
        // depends on the bottom constraint staying unset.
        `$this$constrainAs`.height = Dimension.Companion.fillToConstraints
    }
}
