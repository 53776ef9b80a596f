/*
 * Places an element directly below the captured logo reference, with no margin, and centers it
 * horizontally between the parent's start and end.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.functions.Function1

class TabletLogoConstraints(
	private val logo: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.top.linkTo(logo.bottom)
		constrainAs.start.linkTo(constrainAs.parent.start)
		constrainAs.end.linkTo(constrainAs.parent.end)
	}
}
