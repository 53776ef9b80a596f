package de.gartania.share.mobile.fragments.content

import f3.Measurer
import f3.c0_2
import n2.SemanticsPropertyReceiver

/**
 * Ties this layout's measurer to its semantics so that each semantics pass uses the same measurer.
 */
class PortraitConstraintLayoutSemantics(private val measurer: Measurer) :
Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Attaches the layout's measurer to the semantics receiver
        c0_2.a(semantics, measurer)
    }
}
