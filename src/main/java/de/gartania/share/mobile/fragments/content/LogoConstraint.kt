package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the element next to the logo, 30 dp away from the parent on both sides.
class LogoConstraint(private val logo: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            // The same 30 dp margin applies to both of these parent links.
            top.linkTo(parent.top, margin = 30.dp)
            bottom.linkTo(parent.bottom, margin = 30.dp)
            // The logo link has no margin.
            start.linkTo(this@LogoConstraint.logo.end)
            height = Dimension.fillToConstraints
        }
    }
}
