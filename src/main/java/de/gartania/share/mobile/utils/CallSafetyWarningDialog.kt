/*
 * Shows a warning in an AlertDialog built from an inflated binding layout, filled through the
 * CustomDialog setters. Pressing OK reports the "don't show again" checkbox to the optional
 * callback, runs the caller's listener and then dismisses. Cancelling finishes the activity found
 * from the context.
 */
package de.gartania.share.mobile.utils

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import de.gartania.share.base.utility.CustomDialog
import de.gartania.share.mobile.databinding.CallSafetyWarningDialogBinding

class CallSafetyWarningDialog(
  val context: Context,
  private val enableDontShowAgain: Boolean?,
  private val dontShowAgainCallback: ((Boolean) -> Unit)? = null
) : CustomDialog {

  private var viewDataBinding: CallSafetyWarningDialogBinding = CallSafetyWarningDialogBinding.inflate(LayoutInflater.from(context)).apply {
    // A null enableDontShowAgain hides the option by setting it to false.
    enableDontShowAgain?.let { this.enableDontShowAgainButton = it } ?: this.setEnableDontShowAgainButton(false)
  }
  private var dialog: AlertDialog = AlertDialog.Builder(context).create()

  override fun setDescription(description: String) {
    viewDataBinding.tvDialogDescription.text = description
  }

  override fun setPosListener(listener: () -> Unit) {
    viewDataBinding.bOk.setOnClickListener {
      dontShowAgainCallback?.invoke(viewDataBinding.cbDontshow.isChecked)
      listener()
      dialog.dismiss()
    }
  }

  override fun setTitle(title: String) {
    viewDataBinding.tvDialogTitle.text = title
  }

  override fun show() {
    // The view is attached only at show time, so setters called earlier still take effect.
    dialog.setView(viewDataBinding.root)
    dialog.setOnCancelListener {
      getActivity(context)?.finish()
    }
    dialog.show()
  }
}
