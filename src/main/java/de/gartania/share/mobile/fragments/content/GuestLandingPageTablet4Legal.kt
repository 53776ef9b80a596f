/*
 * Zero-argument callback that forwards each call to the legalNotice function captured at
 * construction.
 */
package de.gartania.share.mobile.fragments.content

import kotlin.Unit
import kotlin.jvm.internal.Lambda

private class GuestLandingPageTablet4Legal(
    private val legalNotice: Function0<Unit>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        legalNotice.invoke()
    }
}
