/*
 * Places an element 8dp below the company field reference. It is pinned 2dp from the parent's
 * start rather than aligned with the field's own start edge.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CompanyFieldConstraint(private val companyField: ConstrainedLayoutReference): Function1<ConstrainScope, Unit>{
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(companyField.bottom, 8.dp)
            start.linkTo(parent.start, 2.dp)
        }
    }
}
