package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object LandscapeTopConstraints : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    public override fun invoke(`$this$constrainAs`: ConstrainScope) {
        // Linking both top and bottom to the parent centres the element vertically; only the start
        // edge is pinned horizontally.
        `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
        `$this$constrainAs`.bottom.linkTo(`$this$constrainAs`.parent.bottom)
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start)
    }
}
