/*
 * Adapts navigateToAbout into a no-argument function; a null view model makes invoking it do
 * nothing.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.AuthViewModel
import kotlin.jvm.functions.Function0

class NavigateToAbout(
	private val authViewModel: AuthViewModel?
) : Function0<Unit> {
	override fun invoke() {
		authViewModel?.navigateToAbout()
	}
}
