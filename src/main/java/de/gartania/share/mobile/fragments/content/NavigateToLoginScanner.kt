package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.GuestViewModel
import kotlin.jvm.functions.Function0
import de.gartania.share.base.viewmodel.AuthViewModel

class NavigateToLoginScanner(
	private val guestViewModel: GuestViewModel?
) : Function0<Unit> {
	override fun invoke() {
		// Does nothing when no guest view model was supplied.
		guestViewModel?.navigateToLoginScanner()
	}
}

/**
 * Navigates to the login scanner.
 */
fun NavigateToLoginScanner(model: AuthViewModel?) = fun() {

    // Navigate to the login scanner.
    model?.navigateToLoginScanner()

}
