/*
 * Builds an alert dialog with one e-mail field and sends the typed address to a DialogViewModel
 * from a Koin scope. The scope id comes from the fragment arguments, so the caller must open that
 * scope and pass its id; without the argument the !! throws while the dialog is created. OK sends
 * a non-blank address, and Cancel sends nothing.
 */
package de.gartania.share.mobile.fragments.content

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.mobile.R
import org.koin.android.ext.android.getKoin

/**
 * Asks for a guest's e-mail address and hands it to the DialogViewModel of the Koin scope named by
 * the "scope_id" argument.
 */
class AddGuestDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getScope only looks up a scope; in CallFragment, observeDialogScope opens it with
        // getOrCreateScope before this dialog can be shown.
        val dialogViewModel: DialogViewModel =
            getKoin().getScope(arguments?.getString(DialogViewModel.SCOPE_ID)!!).get<DialogViewModel>()
        val emailField = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setHint(R.string.guest_email)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.add_guest)
            .setView(emailField)
            .setPositiveButton(R.string.ok) { _, _ ->
                val email = emailField.text.toString().trim()
                // Input such as "  " trims to empty and is dropped, yet the dialog still closes.
                if (email.isNotEmpty()) dialogViewModel.setGuestEmail(email)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
            .create()
    }
}
