/*
 * Click callback that asks for navigation to the about screen; a null auth view model makes it a
 * no-op.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.AuthViewModel

internal class PortraitAboutClick(private val authViewModel: AuthViewModel?) : Function0<Unit> {
    override fun invoke() {
        authViewModel?.navigateToAbout()
    }
}
