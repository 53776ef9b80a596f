package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Sets constraints for the first element of the workspace dropdown block, attached to the top of the parent.
 */
fun WorkspaceDropdownBlockConstraints() = fun ConstrainScope.() {

    // The width fills the space between the parent's start and end links, so the block spans the
    // full parent width.
    width = Dimension.fillToConstraints
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    height = Dimension.wrapContent

}
