package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Places the element 32dp below the top, spanning the parent's width
internal object TabletConstraints
    : (ConstrainScope) -> Unit
{
    // Both horizontal sides are linked so that fillToConstraints can stretch the width between
    // them.
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 32.dp)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // Without this the width would wrap content and the element would only be centered.
        scope.width = Dimension.fillToConstraints
    }
}
