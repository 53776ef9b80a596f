package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.AuthViewModel

/**
 * Click handler that skips navigation when authViewModel is null.
 */
internal class NavigateToAbout(
    val authViewModel: AuthViewModel?
): Function0<Unit> {
    override operator fun invoke(): Unit {
        authViewModel?.navigateToAbout()
    }
}
