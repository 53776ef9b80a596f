package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Sets constraints for the element placed below the workspace section separator bar.
 */
fun SeparatorConstraints(seperator: ConstrainedLayoutReference) = fun ConstrainScope.() {

    // Only the top gets an 8 dp margin; with start and end both linked to the parent, the element
    // is centred horizontally.
    top.linkTo(seperator.bottom, margin = 8.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)

}
