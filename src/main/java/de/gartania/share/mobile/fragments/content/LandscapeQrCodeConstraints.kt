package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Sets constraints for the element placed above the QR-code button and at the end of the separator in landscape mode.
 */
fun LandscapeQrCodeConstraints(qrcodeButton: ConstrainedLayoutReference, seperator: ConstrainedLayoutReference) = fun ConstrainScope.() {

    // The element fills the space between the parent's top and the QR-code button, with a 22 dp
    // margin on each horizontal side.
    top.linkTo(parent.top)
    bottom.linkTo(qrcodeButton.top)
    start.linkTo(seperator.end, margin = 22.dp)
    end.linkTo(parent.end, margin = 22.dp)
    width = Dimension.fillToConstraints

}
