/*
 * Centres an element vertically on the checkbox text reference and places it 4dp after that text's
 * end edge, so it sits on the same line just to the right.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CheckboxTextConstraint(private val checkboxText: ConstrainedLayoutReference): Function1<ConstrainScope, Unit>{
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(checkboxText.top)
            bottom.linkTo(checkboxText.bottom)
            start.linkTo(checkboxText.end, 4.dp)
        }
    }
}
