package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Portrait constraints: placed 66dp from the parent's start, vertically centred, 250dp wide.
 */
internal object PortraitRootConstraints : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        // Top and bottom are both linked to the parent, so the vertical bias centres it; only
        // start is fixed, at 66dp.
        p1.start.linkTo(p1.parent.start, 66.dp)
        p1.top.linkTo(p1.parent.top)
        p1.bottom.linkTo(p1.parent.bottom)
        // A fixed 250dp width keeps the width independent of the content.
        p1.width = Dimension.value(250.dp)
    }
}
