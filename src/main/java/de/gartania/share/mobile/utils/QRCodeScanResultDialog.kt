/*
 * Keeps at most one result dialog open per instance. Each public method maps its case to a title,
 * a message, an icon and a colour and hands them to show(), which closes any earlier dialog,
 * inflates a fresh data-bound layout and opens a new AlertDialog around it.
 */
package de.gartania.share.mobile.utils

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.DialogQrCodeScanResultBinding

/**
 * Result of a QR code scan shown to the user: success, an unreadable code, or an error message.
 * onDismiss runs when the dialog closes, however it is closed.
 */
class QRCodeScanResultDialog(private val context: Context) {

    private var dialog: AlertDialog? = null

    /**
     * The success case never takes a dismiss callback, and a null message leaves the layout's
     * message variable null.
     */
    fun showScanSuccessDialog(message: String? = null) {
        show(context.getString(R.string.scan_successful), message, R.drawable.ic_checkmark, R.color.shareColorAccent, null)
    }

    fun showScanFailDialog(onDismiss: (() -> Unit)? = null) {
        show(context.getString(R.string.scan_failed), context.getString(R.string.scan_failed_message), R.drawable.ic_cross, R.color.share_red, onDismiss)
    }

    fun showErrorDialog(message: String, onDismiss: (() -> Unit)? = null) {
        show(context.getString(R.string.error), message, R.drawable.ic_cross, R.color.share_red, onDismiss)
    }

    private fun show(title: String, message: String?, icon: Int, color: Int, onDismiss: (() -> Unit)?) {
        // Dismissing the previous dialog fires its own dismiss listener, so a caller's callback
        // also runs when a newer result replaces its dialog.
        dialog?.dismiss()
        val binding = DialogQrCodeScanResultBinding.inflate(LayoutInflater.from(context))
        val colorValue = ContextCompat.getColor(context, color)
        binding.title = title
        binding.message = message
        binding.icon = ContextCompat.getDrawable(context, icon)
        // One resolved colour feeds the colour, title colour and icon colour variables, so all
        // three always match.
        binding.color = colorValue
        binding.titleColor = colorValue
        binding.iconColor = colorValue
        // Applies the bound values at once instead of on the next frame, so the layout is complete
        // before the dialog is built around it.
        binding.executePendingBindings()
        dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .setPositiveButton(R.string.ok) { d, _ -> d.dismiss() }
            .setOnDismissListener { onDismiss?.invoke() }
            .create()
        dialog?.show()
    }
}
