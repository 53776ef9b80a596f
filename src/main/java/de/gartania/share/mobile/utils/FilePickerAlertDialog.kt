/*
 * Shows the three FilePicker actions in an AlertDialog built once at construction. Each option
 * closes the dialog before starting its action, so the dialog is gone when the camera or chooser
 * opens, and cancel only closes it. The parent registers its launcher in its own init, and the
 * binding here uses the fragment's view lifecycle owner. So this dialog must be built after the
 * fragment's view exists and before the fragment is started.
 */
package de.gartania.share.mobile.utils

import android.app.AlertDialog
import android.net.Uri
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import de.gartania.share.mobile.databinding.FilePickerDialogBinding

class FilePickerAlertDialog(
    fragment: Fragment,
    onSelectedFileListener: (Uri) -> Unit,
) : FilePicker(
    fragment,
    onSelectedFileListener
) {
    private val dialog: AlertDialog

    init {
        AlertDialog.Builder(fragment.requireContext()).apply {
            val binding = FilePickerDialogBinding.inflate(
                LayoutInflater.from(fragment.requireContext()),
                null,
                false
            ).apply {
                lifecycleOwner = fragment.viewLifecycleOwner
                image.root.setOnClickListener {
                    this@FilePickerAlertDialog.dismiss()
                    this@FilePickerAlertDialog.takePhoto()
                }
                video.root.setOnClickListener {
                    this@FilePickerAlertDialog.dismiss()
                    this@FilePickerAlertDialog.recordVideo()
                }
                file.root.setOnClickListener {
                    this@FilePickerAlertDialog.dismiss()
                    this@FilePickerAlertDialog.selectFile()
                }
                btnCancel.setOnClickListener { this@FilePickerAlertDialog.dismiss() }
            }
            setView(binding.root)
            dialog = create()
        }
    }

    fun dismiss() = dialog.dismiss()

    fun show() {
        dialog.show()
        // The width is set to 800 pixels and the height wraps the content, applied once the dialog
        // is showing.
        dialog.window?.setLayout(800, LinearLayout.LayoutParams.WRAP_CONTENT)
    }
}
