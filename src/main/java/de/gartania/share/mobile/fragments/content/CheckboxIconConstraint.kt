/*
 * Places an element directly below the given reference, with the start edges aligned and no margin
 * on either link, so it lines up under that item.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CheckboxIconConstraint(private val checkboxIcon: ConstrainedLayoutReference): Function1<ConstrainScope, Unit>{
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(checkboxIcon.bottom)
            start.linkTo(checkboxIcon.start)
        }
    }
}
