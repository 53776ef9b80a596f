package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Links the element to the message with a 24 dp margin and to both parent sides.
class MessageConstraint(private val message: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            // Only the link to the message has a margin (24 dp); the parent links use zero
            // margins.
            top.linkTo(this@MessageConstraint.message.bottom, margin = 24.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // These two calls come after the links, so they apply once all anchors are set.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
