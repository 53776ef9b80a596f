/*
 * A constraint block that places an element 12 dp above the captured guestButton reference and
 * centers it horizontally in the parent. Each instance holds one reference, so a different anchor
 * needs a new instance.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class TabletGuestButtonConstraints(
	private val guestButton: ConstrainedLayoutReference
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.bottom.linkTo(guestButton.top, 12.dp)
		constrainAs.start.linkTo(constrainAs.parent.start)
		constrainAs.end.linkTo(constrainAs.parent.end)
	}
}
