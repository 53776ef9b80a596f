/*
 * Click handler that asks the optional auth view model to open the contact-us browser; a null view
 * model makes the click do nothing.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.AuthViewModel

internal class WorkspaceDropdownPortraitContactUsClick(
	private val authViewModel: AuthViewModel?
) : () -> Unit {
	override fun invoke() {
		authViewModel?.openContactUsBrowser()
	}
}
