/*
 * Empty singleton action: invoke takes no arguments and performs no work.
 */
package de.gartania.share.mobile.fragments.content

internal object GuestLandingPageAction3 : Function0<Unit> {
    override fun invoke() {
    }
}
