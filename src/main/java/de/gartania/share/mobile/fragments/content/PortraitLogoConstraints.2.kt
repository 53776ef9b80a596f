package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Portrait constraints filling the space between [logo] and [qrcodeButton], with margins to the
 * parent's top and bottom.
 *
 * @property logo Constraint reference for the logo.
 * @property qrcodeButton Constraint reference for the login-scanner action.
 */
internal class PortraitLogoConstraints(
    private val logo: ConstrainedLayoutReference,
    private val qrcodeButton: ConstrainedLayoutReference
) : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        // Both dimensions use fillToConstraints, so the size is whatever remains between the
        // anchors, for example a 400dp gap minus the 40dp start margin leaves 360dp wide.
        p1.start.linkTo(logo.end, 40.dp)
        p1.top.linkTo(p1.parent.top, 20.dp)
        p1.bottom.linkTo(p1.parent.bottom, 20.dp)
        // No end margin, so this touches the scanner action; if the anchors overlap the width
        // shrinks to zero.
        p1.end.linkTo(qrcodeButton.start)
        p1.width = Dimension.fillToConstraints
        p1.height = Dimension.fillToConstraints
    }
}
