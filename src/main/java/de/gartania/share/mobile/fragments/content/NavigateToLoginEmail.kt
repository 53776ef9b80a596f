package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.AuthViewModel

/**
 * Navigates to the email login screen.
 */
fun NavigateToLoginEmail(model: AuthViewModel?) = fun() {

    // Navigate to the email login screen.
    model?.navigateToLoginEmail()

}
