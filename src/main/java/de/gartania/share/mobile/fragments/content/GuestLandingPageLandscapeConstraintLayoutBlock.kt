package de.gartania.share.mobile.fragments.content

import f3.Measurer
import f3.c0_2
import n2.SemanticsPropertyReceiver

// Attaches the layout's measurer to the semantics receiver.
class GuestLandingPageLandscapeConstraintLayoutBlock(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Passes the same measurer on every call; it is captured once at construction.
     */
    override fun invoke(properties: SemanticsPropertyReceiver) {
        c0_2.a(properties, measurer)
    }
}
