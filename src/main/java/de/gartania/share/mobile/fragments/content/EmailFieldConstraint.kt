package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Links the element to the email field with a 2 dp margin and to one parent side.
class EmailFieldConstraint(private val emailField: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Only two links are set here: the field link with 2 dp and one parent side.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(this@EmailFieldConstraint.emailField.bottom, margin = 2.dp)
            start.linkTo(parent.start)
        }
    }
}
