package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Puts the element 4dp under the title at full parent width, with height filling its constraints.
 */
internal class TitleConstraint(private val title: ConstrainedLayoutReference): Function1<ConstrainScope, Unit>{
    override fun invoke(it: ConstrainScope) {
        with(it) {
            height = Dimension.fillToConstraints
            top.linkTo(title.bottom, 4.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
