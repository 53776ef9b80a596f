package de.gartania.share.mobile.fragments.content

import d3.dp
import f3.ConstrainScope
import f3.ConstrainedLayoutReference

/**
 * Constraints placing the element below the message, at the parent's start.
 */
class MessageConstraints(
    private val message: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // Sets a 24 dp gap below the message; no end link, so width is not stretched.
            g().a(message.b(), 24.dp)
            f().a(e().d())
        }
    }
}
