/*
 * Constraint block that places an element directly below the given logo reference with no margin,
 * centred horizontally in the parent.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WorkspaceDropdownTabletLogoConstraints(
	private val logo: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
		top.linkTo(logo.bottom)
		start.linkTo(parent.start)
		end.linkTo(parent.end)
	}
}
