/*
 * Wraps a zero-argument callback and forwards each invoke call to it unchanged.
 */
package de.gartania.share.mobile.fragments.content

private class GuestLandingPageBlockContinueAction(
    private val continueAsGuest: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        continueAsGuest()
    }
}
