/*
 * Creates an email field and a workspace field, fills both from the shared view model, and keeps
 * them in step with it through observers tied to the fragment's lifecycle. Pressing the positive
 * button copies the trimmed text into the view model and asks it to reset the password. The view
 * model answers with validity flags, shown as field errors, and with one-shot events that show a
 * toast; the success event and the dismiss event also close the dialog.
 */
package de.gartania.share.mobile.utils

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.viewmodel.ResetPasswordViewModel
import de.gartania.share.mobile.R

/**
 * Asks for the email and workspace of the account and requests a new password for it. It shares
 * the ResetPasswordViewModel of the screen that opened it, which fills in both fields.
 */
class ResetPasswordDialogFragment : DialogFragment() {

    private val resetPasswordViewModel: ResetPasswordViewModel by mainContentViewModelProvider()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val email = EditText(context).apply {
            hint = getString(R.string.email)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setText(resetPasswordViewModel.email.value)
        }
        val platform = EditText(context).apply {
            hint = getString(R.string.enter_company_key)
            setText(resetPasswordViewModel.platform.value)
        }
        val fields = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(email)
            addView(platform)
        }
        // The field is only rewritten when the value really differs, so text that already matches,
        // such as the trimmed value the click handler just wrote back, is not set again.
        resetPasswordViewModel.email.observe(this) { if (it != email.text.toString()) email.setText(it) }
        resetPasswordViewModel.platform.observe(this) { if (it != platform.text.toString()) platform.setText(it) }
        // A false flag puts the error text on the field and a true one clears it, so each new
        // check replaces the previous message.
        resetPasswordViewModel.isEmailValid.observe(this) { email.error = if (it) null else getString(R.string.invalid_email) }
        resetPasswordViewModel.isPlatformValid.observe(this) { platform.error = if (it) null else getString(R.string.invalid_workspace) }
        resetPasswordViewModel.resetPasswordSuccessEvent.observe(this, EventObserver {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            dismiss()
        })
        // Unlike success, an error only shows a toast and leaves the dialog open with its fields
        // for another try.
        resetPasswordViewModel.resetPasswordErrorEvent.observe(this, EventObserver {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        })
        resetPasswordViewModel.dismissResetPasswordDialogEvent.observe(this, EventObserver { dismiss() })

        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.reset_password)
            .setView(fields)
            .setPositiveButton(R.string.reset_password, null)
            .setNegativeButton(R.string.cancel) { _, _ -> resetPasswordViewModel.dismissResetPasswordDialog() }
            .create()
        // The positive button is wired after showing, so a failed check keeps the dialog open.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Both values are written before resetPassword() so it checks and sends exactly
                // what the fields hold now, without surrounding spaces.
                resetPasswordViewModel.email.value = email.text.toString().trim()
                resetPasswordViewModel.platform.value = platform.text.toString().trim()
                resetPasswordViewModel.resetPassword()
            }
        }
        return dialog
    }
}
