/*
 * Constraint block that pins the legal button 27 dp above the parent's bottom and centres it
 * horizontally within the given block's width.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WorkspaceDropdownPortraitLegalButtonConstraints(
	private val block: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
		bottom.linkTo(parent.bottom, 27.dp)
		start.linkTo(block.start)
		end.linkTo(block.end)
	}
}
