/*
 * Wraps an AlertDialog that is built once in the constructor, adding the title, message and each
 * button only when its text is non-null. A button click runs its callback first and then dismisses
 * the dialog.
 */
package de.gartania.share.mobile.utils

import android.app.AlertDialog
import android.content.Context
import androidx.core.content.ContextCompat
import de.gartania.share.mobile.R

open class TwoButtonsDialog constructor(
    val context: Context,
    title: String? = null,
    message: String? = null,
    positiveButtonName: String? = null,
    onClickPositiveButtonListener: () -> Unit = { },
    negativeButtonName: String? = null,
    onClickNegativeButtonListener: () -> Unit = { },
) {
    private val dialog: AlertDialog = AlertDialog.Builder(context).apply {
        // Back presses and outside touches cannot close it; with no button names, only dismiss()
        // closes it.
        setCancelable(false)

        if (title != null)
            setTitle(title)

        if (message != null)
            setMessage(message)

        if (positiveButtonName != null)
            setPositiveButton(positiveButtonName) { dialog, _ ->
                onClickPositiveButtonListener()
                dialog.dismiss()
            }

        if (negativeButtonName != null)
            setNegativeButton(negativeButtonName) { dialog, _ ->
                onClickNegativeButtonListener()
                dialog.dismiss()
            }
    }.create()

    fun dismiss() {
        dialog.dismiss()
    }

    fun show() {
        dialog.showInFullscreen(context)
        // getButton gives null when no positive button was added, and the safe call then skips the
        // recolouring.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.setTextColor(ContextCompat.getColor(context, R.color.abort_subtle_color))
    }
}
