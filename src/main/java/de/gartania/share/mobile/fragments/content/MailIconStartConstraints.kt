package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints placing the element after the mail icon, aligned to its top.
 */
class MailIconStartConstraints(
    private val mailIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // Offset 2 dp down from the icon top and 6 dp after its end.
            top.linkTo(mailIcon.top, 2.dp)
            start.linkTo(mailIcon.end, 6.dp)
        }
    }
}
