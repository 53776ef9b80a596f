// Measurer and designInfoProvider are internal to constraintlayout-compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.gartania.share.mobile.fragments.content

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

/**
 * Semantics block of the landscape constraint layout; exposes the [Measurer] as the
 * layout's design info provider.
 *
 * @property measurer The measurer of the constraint layout.
 */
internal class LandscapeSemantics(
    private val measurer: Measurer
) : Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * Publishing the measurer as design info lets layout tooling read the resolved constraints; it
     * runs once per semantics pass and sets only this one property.
     */
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.designInfoProvider = measurer
    }
}
