package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints placing the element after the mail icon, aligned to its bottom.
 */
class MailIconEndConstraints(
    private val mailIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // Sits 2 dp from the icon bottom, 6 dp past its end.
            bottom.linkTo(mailIcon.bottom, (2).dp)
            start.linkTo(mailIcon.end, 6.dp)
        }
    }
}
