package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints placing the element below the message, at the parent's start.
 */
class MessageConstraints(
    private val message: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // Sets a 24 dp gap below the message; no end link, so width is not stretched.
            top.linkTo(message.bottom, 24.dp)
            start.linkTo(parent.start)
        }
    }
}
