/*
 * Opens the reset-password dialog with the auth view model's username and platform, passing empty
 * strings when the model or a value is null. Nothing happens when resetPasswordViewModel is null.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.ResetPasswordViewModel

internal class ShowResetPasswordClickHandler(
    private val resetPasswordViewModel: ResetPasswordViewModel?,
    private val authViewModel: AuthViewModel?
) : Function0<Unit> {
    override fun invoke() {
        resetPasswordViewModel?.showResetPasswordDialog(
            authViewModel?.username?.value ?: "",
            authViewModel?.platform?.value ?: "",
        )
    }
}
