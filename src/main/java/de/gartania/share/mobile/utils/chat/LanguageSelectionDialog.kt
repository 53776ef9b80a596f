/*
 * Shows a single-choice language picker for a fragment, opened and closed by ChatsViewModel events
 * observed on the fragment's view lifecycle, so it must be constructed after that view exists. The
 * AlertDialog is built on first show and reused until dismiss() drops it. Tapping an item sets the
 * language code at once, OK asks the view model to hide the dialog, and every dismissal calls
 * hideChatMessagePopupDialog(null).
 */
package de.gartania.share.mobile.utils.chat

import android.app.AlertDialog

import androidx.fragment.app.Fragment

import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.TranslatedMessageEntity
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.mobile.R

class LanguageSelectionDialog (
    val fragment: Fragment,
    val chatsViewModel: ChatsViewModel
){
    private var dialog: AlertDialog? = null

    init {
        chatsViewModel.showLanguageSelectionDialog.observe(fragment.viewLifecycleOwner, EventObserver {
            show()
        })
        chatsViewModel.hideLanguageSelectionDialog.observe(fragment.viewLifecycleOwner, EventObserver {
            dismiss()
        })
    }

    private fun show() {
        val dialogDimensions = fragment.requireActivity().windowManager
        // The preselected item reflects the language code at build time and is only refreshed
        // after dismiss() clears the dialog.
        if (dialog == null) {
            val languageCodes: MutableList<TranslatedMessageEntity.LanguageCode> = TranslatedMessageEntity.LanguageCode.values().toMutableList()
            val codePropertyList = languageCodes.map { code -> code.getLanguageName() }
            val codePropertyArray = codePropertyList.toTypedArray()
            val currentCode = chatsViewModel.languageCode.value
            // indexOf gives -1 when no code is set, which leaves no item checked.
            val currentCodeIndex = codePropertyList.indexOf(currentCode?.getLanguageName())

            val builder = AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.translate_to)
                .setSingleChoiceItems(codePropertyArray, currentCodeIndex) { dail, pos ->
                    chatsViewModel.setLanguageCode(languageCodes[pos])
                }
                .setPositiveButton(R.string.ok) { _, _ ->
                    chatsViewModel.hideLanguageSelectionDialog()
                }
                .setOnDismissListener { drop ->
                    chatsViewModel.hideChatMessagePopupDialog(null)
                }
                .setCancelable(false)

            dialog = builder.create()
        }
        dialog!!.show()
    }

    fun dismiss() {
        dialog?.dismiss()
        // Clearing the reference makes the next show() build a new dialog.
        dialog = null
    }

}
