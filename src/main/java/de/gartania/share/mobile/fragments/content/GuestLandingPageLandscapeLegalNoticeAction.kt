/*
 * Forwards each invoke to the wrapped legal notice callback, adding nothing else.
 */
package de.gartania.share.mobile.fragments.content

private class GuestLandingPageLandscapeLegalNoticeAction(
    private val legalNotice: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        legalNotice()
    }
}
