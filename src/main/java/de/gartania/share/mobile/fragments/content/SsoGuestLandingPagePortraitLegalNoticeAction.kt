/*
 * Click handler that delegates each invocation to the supplied legalNotice callback.
 */
package de.gartania.share.mobile.fragments.content

internal class SsoGuestLandingPagePortraitLegalNoticeAction(private val legalNotice: () -> Unit): Function0<Unit> {

    override fun invoke() = legalNotice.invoke()
}
