/*
 * Places an element directly below the name field reference, with the start edges aligned and no
 * margins, so the two stack in one column.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class NameFieldConstraint(private val nameField: ConstrainedLayoutReference): Function1<ConstrainScope, Unit>{
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(nameField.bottom)
            start.linkTo(nameField.start)
        }
    }
}
