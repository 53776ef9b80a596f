package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

/**
 * Portrait footer constraints: 27dp from the parent's end, vertically centred.
 */
internal object PortraitFooterConstraints : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        // Only end is fixed, so the footer grows leftward as its label lengthens, and it stays
        // vertically centred.
        p1.end.linkTo(p1.parent.end, 27.dp)
        p1.top.linkTo(p1.parent.top)
        p1.bottom.linkTo(p1.parent.bottom)
    }
}
