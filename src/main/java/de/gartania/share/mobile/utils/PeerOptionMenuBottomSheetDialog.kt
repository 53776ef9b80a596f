/*
 * Shows a bottom sheet of actions for one call participant, with its layout bound to the given
 * view model and participant. Each action button forwards to the view model and then cancels the
 * sheet, and the close icon only cancels it. The show listener sizes the sheet and locks it
 * expanded once the dialog is displayed.
 */
package de.gartania.share.mobile.utils

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.ICallParticipant
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.BottomDialogPeerOptionMenuBinding

class PeerOptionMenuBottomSheetDialog(
    val activity: Activity,
    val lifecycleOwner: LifecycleOwner,
    val callFragmentViewModel: CallFragmentViewModel,
    val participant: ICallParticipant
) : BottomSheetDialog(activity) {



    init {
        val binding = BottomDialogPeerOptionMenuBinding.inflate(LayoutInflater.from(activity))
        binding.callFragmentViewModel = callFragmentViewModel
        binding.callParticipant = participant

        binding.ivCloseBottomDialogPeerOptionMenu.setOnClickListener {
            cancel()

        }

        binding.btnSetToMainView.setOnClickListener {
            // Only this action passes the peer id; the other actions pass the whole participant
            // object.
            callFragmentViewModel.onPeerClicked(participant.peerId)
            cancel()
        }

        binding.btnMuteParticipant.setOnClickListener {
            callFragmentViewModel.muteParticipant(participant)
            cancel()

        }
        binding.btnMuteAllButThisParticipant.setOnClickListener {
            callFragmentViewModel.showMuteAllButThisParticipantsDialog(participant)
            cancel()

        }
        // The binding needs a lifecycle owner to observe LiveData used in its expressions; without
        // it, bound values would not refresh.
        binding.lifecycleOwner = lifecycleOwner

        setContentView(binding.root)

        setOnShowListener {

            setBottomSheetPeerOptionMenuSize(it as BottomSheetDialog)
        }
        // A zero dim amount leaves the content behind the sheet fully visible.
        window?.let {
            it.setDimAmount(0.0f)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(true)
    }

    // Sizes the sheet to half of the screen in both directions and opens it expanded.
    private fun setBottomSheetPeerOptionMenuSize(dialog: BottomSheetDialog) {

        // If the container is missing, the sheet keeps the library's default size and state.
        val bottomSheetPeerOptionsMenSetting: View = dialog.findViewById<View>(R.id.design_bottom_sheet)
            ?: return
        val params = bottomSheetPeerOptionsMenSetting.layoutParams
        val metrics = DisplayMetrics()
        activity.windowManager!!.defaultDisplay.getMetrics(metrics)
        // For example, a 1080 x 2340 px display gives a sheet 1170 px tall and 540 px wide.
        params.height = metrics.heightPixels / 2
        params.width = metrics.widthPixels / 2
        bottomSheetPeerOptionsMenSetting.layoutParams = params

        val behavior = BottomSheetBehavior.from(bottomSheetPeerOptionsMenSetting)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With dragging off, a swipe cannot collapse or hide the sheet.
        behavior.isDraggable = false
    }

}
