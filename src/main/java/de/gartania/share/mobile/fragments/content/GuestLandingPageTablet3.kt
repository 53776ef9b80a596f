/*
 * Another zero-argument callback that ignores every call and returns Unit.
 */
package de.gartania.share.mobile.fragments.content

import kotlin.Unit
import kotlin.jvm.internal.Lambda

private object GuestLandingPageTabletSecondNoOpCallback : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
