/*
 * Constraint block that pins an element 27 dp above the parent's bottom edge.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WorkspaceDropdownLandscapeLegalButtonConstraints(
	private val block: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
		bottom.linkTo(parent.bottom, 27.dp)
		// Linking both start and end to the block's edges centres the element horizontally within
		// the block's width.
		start.linkTo(block.start)
		end.linkTo(block.end)
	}
}
