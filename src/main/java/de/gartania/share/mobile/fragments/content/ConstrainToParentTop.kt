package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.ConstrainScope
import f3.t_2

/**
 * Applies the same width setting as the error text block, then centres horizontally and pins the
 * top to the parent's top.
 */
internal class ConstrainToParentTop : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.i(t_2.a_5.a())
        constrainAs.g().linkTo(constrainAs.e().e())
        constrainAs.f().linkTo(constrainAs.e().d())
        constrainAs.c().linkTo(constrainAs.e().c())
    }
}
