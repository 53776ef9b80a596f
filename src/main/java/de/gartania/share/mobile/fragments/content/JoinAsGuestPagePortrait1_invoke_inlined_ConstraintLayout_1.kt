package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import f3.c0_2

/**
 * Semantics block for the portrait constraint layout, holding the layout's measurer.
 */
class JoinAsGuestPagePortrait1_invoke_inlined_ConstraintLayout_1(
    private val measurer: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // Attaches the layout's measurer to the semantics receiver
        c0_2.a(semantics, measurer)
    }
}
