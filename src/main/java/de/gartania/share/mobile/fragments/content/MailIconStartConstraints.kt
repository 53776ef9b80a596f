package de.gartania.share.mobile.fragments.content

import d3.dp
import f3.ConstrainScope
import f3.ConstrainedLayoutReference

/**
 * Constraints placing the element after the mail icon, aligned to its top.
 */
class MailIconStartConstraints(
    private val mailIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // Offset 2 dp down from the icon top and 6 dp after its end.
            g().a(mailIcon.e(), 2.dp)
            f().a(mailIcon.c(), 6.dp)
        }
    }
}
