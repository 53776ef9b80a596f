/*
 * Dialog naming one participant, pairing the mute label with a callback that mutes just that
 * participant. The display name must be non-null when the dialog is built, or the !! throws.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.ICallParticipant
import de.gartania.share.base.utility.getString
import de.gartania.share.mobile.R

class MuteParticipantDialog(context: Context, val participant : ICallParticipant, val callFragmentViewModel: CallFragmentViewModel) :
    TwoButtonsDialog(context,getString(R.string.mute_participant), getString(R.string.mute_participant_msg, participant.usernameToDisplay.value!!), getString(R.string.mute), { callFragmentViewModel.muteParticipant(participant) }, getString(
        R.string.cancel))
