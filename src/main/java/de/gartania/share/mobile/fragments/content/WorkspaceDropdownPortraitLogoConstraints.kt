/*
 * Singleton constraint block that places the logo 66 dp below the parent's top. It centres the
 * logo horizontally and fixes its width at 250 dp, leaving the height to the modifier.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object WorkspaceDropdownPortraitLogoConstraints : Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
		top.linkTo(parent.top, 66.dp)
		start.linkTo(parent.start)
		end.linkTo(parent.end)
		width = Dimension.value(250.dp)
	}
}
