package de.gartania.share.mobile.fragments.content

import d3.dp
import f3.ConstrainScope
import f3.ConstrainedLayoutReference

/**
 * Constraints placing the element after the mail icon, aligned to its bottom.
 */
class MailIconEndConstraints(
    private val mailIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // Sits 2 dp from the icon bottom, 6 dp past its end.
            b().a(mailIcon.b(), (2).dp)
            f().a(mailIcon.c(), 6.dp)
        }
    }
}
