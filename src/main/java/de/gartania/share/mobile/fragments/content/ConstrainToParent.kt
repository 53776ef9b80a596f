/*
 * Singleton constraint that pins an element to the parent's top, start and end; because it is an
 * object, every caller shares one instance.
 */
package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainToParent: Function1<ConstrainScope, Unit>{
    override fun invoke(it: ConstrainScope) {
        with(it) {
            // The height follows the vertical constraints instead of the content.
            height = Dimension.fillToConstraints
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
