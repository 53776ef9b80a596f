/*
 * Constraint block for constrainAs that fits an element vertically between two references and
 * centres it across the parent.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element between the block and the account button.
class AccountButtonConstraint(
    private val block: ConstrainedLayoutReference,
    private val accountButton: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(block.bottom)
            // With top and bottom both linked and no height set, the element keeps its content
            // height and is centred in the gap ending 18 dp above the account button.
            bottom.linkTo(accountButton.top, margin = 18.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
