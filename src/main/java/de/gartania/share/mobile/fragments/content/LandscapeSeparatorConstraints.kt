/*
 * Constraint block that anchors an element 27dp above the parent's bottom and spans it from
 * seperator's end to the parent's end; seperator is the only reference it needs.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LandscapeSeparatorConstraints(
    private val seperator: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom, margin = 27.dp)
            start.linkTo(seperator.end)
            end.linkTo(parent.end)
        }
    }
}
