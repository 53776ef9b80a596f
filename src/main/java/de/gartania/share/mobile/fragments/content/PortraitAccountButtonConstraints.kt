package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

/**
 * Portrait constraints ending 4dp before [accountButton], vertically centred in the parent.
 *
 * @property accountButton Constraint reference for the account button.
 */
internal class PortraitAccountButtonConstraints(
    private val accountButton: ConstrainedLayoutReference
) : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        // Only end is anchored horizontally, so this grows leftward from 4dp before the account
        // button and keeps that gap as the button's width changes.
        p1.end.linkTo(accountButton.start, 4.dp)
        p1.top.linkTo(p1.parent.top)
        p1.bottom.linkTo(p1.parent.bottom)
    }
}
