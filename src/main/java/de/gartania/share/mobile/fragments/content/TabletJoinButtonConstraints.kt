/*
 * Pins an element 27 dp above the parent's bottom and centers it horizontally; its links are the
 * same as those in TabletBottomConstraints.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object TabletJoinButtonConstraints : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.bottom.linkTo(
			constrainAs.parent.bottom,
			27.dp
		)
		constrainAs.start.linkTo(constrainAs.parent.start)
		constrainAs.end.linkTo(constrainAs.parent.end)
	}
}
