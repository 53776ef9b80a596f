package de.gartania.share.mobile.fragments.content

import f3.ConstrainScope
import f3.t_2

/**
 * Constraints linking the element to the parent's top, start and end.
 */
object TopFillConstraints : (ConstrainScope) -> Unit {
    /**
     * Reads from the enclosing scope's parent reference, so it only has meaning inside a
     * constraint layout block.
     */
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            i(t_2.a())
            g().a(e().e())
            f().a(e().d())
            c().a(e().c())
        }
    }
}
