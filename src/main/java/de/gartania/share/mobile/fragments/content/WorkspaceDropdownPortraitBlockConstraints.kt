/*
 * Constraint block for the central block of the portrait dropdown. The block starts 40 dp below
 * the logo, ends 8 dp above the contact-us text, and is inset 20 dp from each side of the parent.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class WorkspaceDropdownPortraitBlockConstraints(
	private val logo: ConstrainedLayoutReference,
	private val contactUsButton: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
		val contentPadding = 20f
		top.linkTo(logo.bottom, 40.dp)
		start.linkTo(parent.start, contentPadding.dp)
		end.linkTo(parent.end, contentPadding.dp)
		bottom.linkTo(contactUsButton.top, 8.dp)
		// With fillToConstraints on both axes, the block stretches to fill exactly the area
		// between those anchors rather than using its own size.
		width = Dimension.fillToConstraints
		height = Dimension.fillToConstraints
	}
}
