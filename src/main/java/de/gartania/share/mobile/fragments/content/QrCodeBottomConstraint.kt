package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element after the QR code button, 27 dp away from the parent's edge.
class QrCodeBottomConstraint(private val qrcodeButton: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            // The button link has no margin; only the parent link above it uses 27 dp.
            top.linkTo(qrcodeButton.bottom)
            bottom.linkTo(parent.bottom, margin = 27.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
