// Measurer and designInfoProvider are internal to constraintlayout-compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Semantics block that assigns the given Measurer to the receiver's designInfoProvider property;
 * it is meant to be passed where a SemanticsPropertyReceiver lambda is expected.
 */
internal class SsoGuestLandingPagePortraitSemantics(private val measurer: Measurer): Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
