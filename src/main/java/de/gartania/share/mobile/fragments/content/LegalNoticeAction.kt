/*
 * Click handler that asks the auth view model to navigate to the legal notice screen.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.AuthViewModel

import kotlin.jvm.internal.Lambda

class LegalNoticeAction(private val authViewModel: AuthViewModel?) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        // With a null view model the click does nothing.
        authViewModel?.navigateToLegalNotice();
    }
}
