package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Sets constraints for the element placed below the continue button in the login screen.
 */
fun ContinueButtonConstraints(continueButton: ConstrainedLayoutReference) = fun ConstrainScope.() {

    // The 8 dp margin keeps a gap below the continue button; the width then stretches between the
    // parent edges.
    top.linkTo(continueButton.bottom, margin = 8.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints

}
