package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places the element 24dp below the message at full parent width.
 */
internal class MessageConstraint(private val message:ConstrainedLayoutReference): Function1<ConstrainScope, Unit>{
    override fun invoke(it: ConstrainScope) {
        with(it){
            top.linkTo(message.bottom, 24.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            height = Dimension.fillToConstraints
        }
    }
}
