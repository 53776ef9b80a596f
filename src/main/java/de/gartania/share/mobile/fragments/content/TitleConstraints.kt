package de.gartania.share.mobile.fragments.content

import d3.dp
import f3.ConstrainScope
import f3.ConstrainedLayoutReference
import f3.t_2

/**
 * Constraints placing the element below the title.
 */
class TitleConstraints(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // Applied before the vertical link, and the element stays 4 dp below the title.
            i(t_2.a())
            g().a(title.b(), 4.dp)
            f().a(e().d())
            c().a(e().c())
        }
    }
}
