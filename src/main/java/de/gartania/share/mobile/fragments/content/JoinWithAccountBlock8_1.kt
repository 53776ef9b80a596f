/*
 * Constraint block that aligns a child's top with the top of the referenced email field and places
 * it 4dp after the field's end.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class JoinWithAccountBlock8_1(
    private val emailField: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(emailField.top)
        it.start.linkTo(
            anchor = emailField.end,
            margin = 4.dp
        )
    }
}
