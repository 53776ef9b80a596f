// Measurer and designInfoProvider are internal to constraintlayout-compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.gartania.share.mobile.fragments.content

import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Ties this layout's measurer to its semantics so that each semantics pass uses the same measurer.
 */
internal class PortraitConstraintLayoutSemantics(private val measurer: Measurer) :
Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Attaches the layout's measurer to the semantics receiver
        semantics.designInfoProvider = measurer
    }
}
