/*
 * Constraint block that places the contact-us text 12 dp above the legal button and centres it
 * across the whole parent width.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WorkspaceDropdownPortraitContactUsConstraints(
	private val legalButton: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
		bottom.linkTo(legalButton.top, 12.dp)
		start.linkTo(parent.start)
		end.linkTo(parent.end)
	}
}
