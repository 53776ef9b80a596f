/*
 * Adapts navigateToJoinAsGuest into a no-argument function object; invoking it with a null view
 * model does nothing.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.GuestViewModel
import kotlin.jvm.functions.Function0

class NavigateToJoinAsGuest(
	private val guestViewModel: GuestViewModel?
) : Function0<Unit> {
	override fun invoke() {
		guestViewModel?.navigateToJoinAsGuest()
	}
}
