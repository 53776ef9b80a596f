/*
 * Wraps a nullable AuthViewModel as a no-argument callback that navigates to About; null does
 * nothing.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.AuthViewModel

private class NavigateToAboutAction(private val authViewModel: AuthViewModel?) : Function0<Unit> {
    override fun invoke() {
        authViewModel?.navigateToAbout()
    }
}
