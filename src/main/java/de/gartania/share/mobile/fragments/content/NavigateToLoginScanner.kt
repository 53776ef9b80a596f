package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.GuestViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NavigateToLoginScanner(
	private val guestViewModel: GuestViewModel?
) : Lambda(0), Function0<Unit> {
	override fun invoke() {
		// Does nothing when no guest view model was supplied.
		guestViewModel?.navigateToLoginScanner()
	}
}
