// Measurer and designInfoProvider are internal to constraintlayout-compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Semantics block for the portrait constraint layout, holding the layout's measurer.
 */
internal class JoinAsGuestPagePortrait1_invoke_inlined_ConstraintLayout_1(
    private val measurer: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // Attaches the layout's measurer to the semantics receiver
        semantics.designInfoProvider = measurer
    }
}
