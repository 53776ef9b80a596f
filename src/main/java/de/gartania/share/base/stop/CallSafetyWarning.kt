/*
 * Fills a confirmation dialog with a text and runs the success callback when the user taps the
 * positive button.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.utility.CustomDialog

internal fun showCallSafetyWarning(
    safetyDialog: CustomDialog,
    message: Either<String>,
    callbackSuccess: () -> Unit
) {
    // Callers must pass an Either.Success, because any other Either makes this cast throw
    // ClassCastException.
    safetyDialog.setDescription((message as Either.Success<String>).data)

    safetyDialog.setPosListener {
        callbackSuccess()
    }
    safetyDialog.show()
}

private fun onSafetyWarningError(callbackError: () -> Unit) {
    callbackError()
}

private fun onSafetyWarningSuccess(callbackSuccess: () -> Unit) {
    callbackSuccess()
}
