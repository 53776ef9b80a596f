/*
 * Constraint block that places an element 12 dp above the top of the guest button.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WorkspaceDropdownLandscapeSeparatorConstraints(
	private val guestButton: ConstrainedLayoutReference,
	private val seperator: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
		bottom.linkTo(guestButton.top, 12.dp)
		// Its horizontal span runs from the end of the seperator reference to the parent's end, so
		// the element is centred in the space right of that reference.
		start.linkTo(seperator.end)
		end.linkTo(parent.end)
	}
}
