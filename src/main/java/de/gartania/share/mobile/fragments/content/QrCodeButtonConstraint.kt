/*
 * Constraint block that stretches an element horizontally above the QR code button.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the element 18 dp before the QR code button, 22 dp inside the parent's sides.
class QrCodeButtonConstraint(private val qrcodeButton: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            start.linkTo(parent.start, margin = 22.dp)
            end.linkTo(parent.end, margin = 22.dp)
            // Height is not set, so the content is centred between the parent top and this anchor.
            bottom.linkTo(this@QrCodeButtonConstraint.qrcodeButton.top, margin = 18.dp)
            // Width spans the parent minus both margins: a 360 dp parent gives 316 dp.
            width = Dimension.fillToConstraints
        }
    }
}
