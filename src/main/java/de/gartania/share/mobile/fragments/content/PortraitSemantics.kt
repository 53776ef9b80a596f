// Measurer and designInfoProvider are internal to constraintlayout-compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// Exposes the layout measurer as design info through the semantics tree
internal class PortraitSemantics(private val measurer: Measurer)
    : (SemanticsPropertyReceiver) -> Unit
{
    // Lets tooling read the measurer's design info from the semantics node this is applied to.
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
