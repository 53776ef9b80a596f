/*
 * Asks the user whether to attach a call to an existing case or to a new one, then opens the
 * matching fragment dialog in the host fragment's childFragmentManager. The prompt is built once
 * in init. Its positive and negative buttons cancel it and open AssignCallToExistingCaseDialog or
 * CreateCaseDialog. The neutral button, and cancelling or dismissing either follow-up dialog, all
 * lead to onDismissListener. The fragment must be attached at construction and whenever a button
 * fires, because requireContext is called then.
 */
package de.gartania.share.mobile.utils

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.stop.ICallParticipant
import de.gartania.share.base.utility.getString
import de.gartania.share.base.utility.toDP
import de.gartania.share.mobile.R
import de.gartania.share.mobile.fragments.content.AssignCallToExistingCaseDialog
import de.gartania.share.mobile.fragments.content.CreateCaseDialog

class AssignCallToCaseDialog(
  private val fragment: Fragment,
  private val callId: Int,
  private val callParticipantList: List<ICallParticipant>,
  private val title: String = getString(R.string.assign_call_to_case),
  private val message: String = getString(R.string.question_assigning_call_to_case),
  private val onDismissListener: () -> Unit = {},
) {
  private val dialog: AlertDialog
  // The follow-up dialogs are kept so that dismiss can close whichever one has been opened.
  private var assignCallToExistingCaseDialog: AssignCallToExistingCaseDialog? = null
  private var createCaseDialog: CreateCaseDialog? = null

  init {
    val dialogBuilder = AlertDialog.Builder(fragment.requireContext())
      .setCancelable(false)
      .setTitle(title)
      .setMessage(message)
      .setPositiveButton(getString(R.string.choose_existing_case)) { dialog, _ ->
        dialog.cancel()
        showAssignCallToExistingCaseDialog()
      }
      .setNegativeButton(getString(R.string.create_new_case)) { dialog, _ ->
        dialog.cancel()
        showCreateCaseDialog()
      }
      .setNeutralButton(getString(R.string.cancel)) { dialog, _ ->
        dialog.cancel()
        onDismissListener.invoke()
      }

    dialog = dialogBuilder.create()

    // Button layout params are set in the show listener because the AlertDialog creates its
    // buttons only when it is shown. A single params object with a left margin of
    // 20f.toDP(context) is shared by the positive and negative buttons.
    dialog.setOnShowListener { _ ->
      val lp = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      )
      val context = fragment.requireContext()
      lp.setMargins(20f.toDP(context), 0, 0, 0)
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).layoutParams = lp
      dialog.getButton(DialogInterface.BUTTON_NEGATIVE).layoutParams = lp
    }
  }

  // Turns each call participant that has a user value into a ParticipantEntity and keeps only
  // INTERNAL and EXTERNAL users. For example, an INTERNAL user, a participant with a null user and
  // a user of any other type produce a one-item list.
  private fun getPreSelectedParticipants(): ArrayList<ParticipantEntity> {
    val participantList = arrayListOf<ParticipantEntity>()
    callParticipantList.forEach { participant ->

      val userBuilder = participant.user.value

      // userEntity is null when the participant has no user value; such participants are skipped.
      val userEntity = userBuilder?.let {
        ParticipantEntity(
          user = it,
          userId = it.id
        )
      } ?: return@forEach

      val isInternal = userEntity.user.userType == UserEntity.UserType.INTERNAL

      // A userType that is neither INTERNAL nor EXTERNAL matches neither branch and is dropped.
      if (isInternal) {
        participantList.add(userEntity)
      } else if (!isInternal && userEntity.user.userType == UserEntity.UserType.EXTERNAL) {
        participantList.add(userEntity)
      }
    }
    return participantList
  }

  // A new instance replaces any earlier reference on each call, so dismiss only reaches the most
  // recent one.
  private fun showAssignCallToExistingCaseDialog() {
    assignCallToExistingCaseDialog = AssignCallToExistingCaseDialog()
    assignCallToExistingCaseDialog!!.isCancelable = false
    assignCallToExistingCaseDialog!!.setOnCancelListener { onDismissListener.invoke() }

    val bundle = Bundle()
    // The arguments carry the literal "scope_id" under the key "scope_id", and the call id under
    // "call_id".
    bundle.putString("scope_id", "scope_id")
    bundle.putInt("call_id", callId)
    assignCallToExistingCaseDialog!!.arguments = bundle

    assignCallToExistingCaseDialog!!.show(
      fragment.childFragmentManager,
      ASSIGN_CALL_TO_EXISTING_CASE_DIALOG_TAG
    )
  }

  private fun showCreateCaseDialog() {
    createCaseDialog = CreateCaseDialog()
    createCaseDialog!!.isCancelable = false
    createCaseDialog!!.setDismissListener { onDismissListener.invoke() }

    val bundle = Bundle()
    bundle.putString("scope_id", "scope_id")
    bundle.putInt("call_id", callId)
    // An ArrayList is passed because putSerializable needs a Serializable value.
    bundle.putSerializable("preselected", getPreSelectedParticipants())
    createCaseDialog!!.arguments = bundle

    createCaseDialog!!.show(
      fragment.childFragmentManager,
      CREATE_CASE_DIALOG_TAG
    )
  }

  // The follow-up dialogs are null until their button has been pressed, so the safe calls skip any
  // that were never opened.
  fun dismiss() {
    dialog.dismiss()
    assignCallToExistingCaseDialog?.dismiss()
    createCaseDialog?.dismiss()
  }

  fun show() = dialog.show()

  fun showInFullscreen() {
    dialog.showInFullscreen(fragment.requireContext())
  }

  // Each tag names its dialog in the host fragment's childFragmentManager.
  companion object {
    const val ASSIGN_CALL_TO_EXISTING_CASE_DIALOG_TAG = "assignCallToExistingCaseDialog"
    const val CREATE_CASE_DIALOG_TAG = "createCaseDialog"
  }
}
