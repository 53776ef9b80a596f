/*
 * Places an element 32 dp below the parent's top and links both horizontal sides to the parent.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object TabletTopConstraints : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.top.linkTo(
			constrainAs.parent.top,
			32.dp
		)
		constrainAs.start.linkTo(constrainAs.parent.start)
		constrainAs.end.linkTo(constrainAs.parent.end)
		// fillToConstraints stretches the width across the start-to-end links, so the element
		// spans the parent's width instead of wrapping its content.
		constrainAs.width = Dimension.fillToConstraints
	}
}
