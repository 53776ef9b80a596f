/*
 * Click handler that simply forwards each invocation to the wrapped legalNotice callback.
 */
package de.gartania.share.mobile.fragments.content

internal class SsoGuestLandingPageLandscapeLegalAction(private val legalNotice: () -> Unit) : Function0<Unit> {

    override fun invoke() {
        legalNotice.invoke()
    }

}
