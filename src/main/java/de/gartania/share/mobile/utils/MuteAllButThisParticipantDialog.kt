/*
 * Dialog pairing the mute label with a callback that mutes every participant but the given one,
 * who is named in the message.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.ICallParticipant
import de.gartania.share.base.utility.getString
import de.gartania.share.mobile.R

/**
 * The display name must be non-null when the dialog is built, or the !! throws.
 */
class MuteAllButThisParticipantDialog(context: Context, val participant : ICallParticipant, val callFragmentViewModel: CallFragmentViewModel) :
    TwoButtonsDialog(context,getString(R.string.mute_all_but_this_participant), getString(R.string.mute_all_but_this_participant_msg, participant.usernameToDisplay.value!!), getString(R.string.mute), { callFragmentViewModel.muteAllButThisParticipant(participant) }, getString(
        R.string.cancel))
