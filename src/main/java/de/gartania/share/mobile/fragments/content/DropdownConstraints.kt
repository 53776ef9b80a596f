package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Sets constraints for the element placed below the dropdown of the login screen.
 */
fun DropdownConstraints(dropdown: ConstrainedLayoutReference) = fun ConstrainScope.() {

    // The element sits 4 dp below the dropdown and 4 dp in from the parent's start, with no end
    // link.
    top.linkTo(dropdown.bottom, margin = 4.dp)
    start.linkTo(parent.start, margin = 4.dp)

}
