/*
 * A zero-argument callback whose invoke does nothing when called.
 */
package de.gartania.share.mobile.fragments.content

import kotlin.Unit
import kotlin.jvm.internal.Lambda

private object GuestLandingPageTabletNoOpCallback : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
