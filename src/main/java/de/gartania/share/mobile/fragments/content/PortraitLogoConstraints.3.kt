package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class PortraitLogoConstraints(private val logo: ConstrainedLayoutReference) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    public override fun invoke(`$this$constrainAs`: ConstrainScope) {
        // Placed 40 dp below the logo reference, with 20 dp side margins to the parent.
        `$this$constrainAs`.top.linkTo(logo.bottom, Dp(40F))
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start, Dp(20F))
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end, Dp(20F))
        // Wrapped width centred between the 20 dp margins; content wider than the parent minus 40
        // dp may exceed those margins.
        `$this$constrainAs`.width = Dimension.Companion.wrapContent
    }
}
