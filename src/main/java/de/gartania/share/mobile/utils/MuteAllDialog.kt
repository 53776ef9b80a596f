/*
 * Dialog pairing the mute-all label with a callback to muteAll on the call activity view model,
 * plus a cancel label.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.utility.getString
import de.gartania.share.mobile.R

class MuteAllDialog(context: Context, val callActivityViewModel : CallActivityViewModel) :
    TwoButtonsDialog(context,getString(R.string.mute_all_participant), getString(R.string.mute_all_participant_msg), getString(R.string.mute_all), { callActivityViewModel.muteAll() }, getString(
        R.string.cancel))
