/*
 * Singleton constraint block that places an element 32 dp below the parent's top. It centres the
 * element horizontally and sizes its width to its own content.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object WorkspaceDropdownTabletRootConstraints : Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
		top.linkTo(parent.top, 32.dp)
		start.linkTo(parent.start)
		end.linkTo(parent.end)
		width = Dimension.wrapContent
	}
}
