package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.AuthViewModel

/**
 * Navigates to the login scanner.
 */
fun NavigateToLoginScanner(model: AuthViewModel?) = fun() {

    // Navigate to the login scanner.
    model?.navigateToLoginScanner()

}
