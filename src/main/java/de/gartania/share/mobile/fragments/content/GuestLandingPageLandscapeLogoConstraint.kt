package de.gartania.share.mobile.fragments.content

import d3.Dp
import f3.ConstrainScope
import f3.ConstrainedLayoutReference
import f3.Dimension

// Constrains an element against the parent with margins and next to the logo reference.
private class GuestLandingPageLandscapeLogoConstraint(
    private val logo: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Both parent links use the same 30 dp margin, while the logo link has none.
     */
    override fun invoke(reference: ConstrainScope) {
        with(reference) {
            g().linkTo(e().e(), margin = Dp(30f))
            b().linkTo(e().b(), margin = Dp(30f))
            f().linkTo(logo.c())
            h(Dimension.a())
        }
    }
}
