/*
 * Handles a notice that another party disabled stream components. Each listed stream id either
 * mutes the local publisher and tells the user who muted them, or switches off audio on the
 * matching remote participant. Errors are only logged.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class AllStreamComponentsDisabledCollector(
    private val model: CallFragmentViewModel,
) : FlowCollector<Either<CallWebSocketViewModel.AllStreamComponentsDisabledInfo>> {

    override suspend fun emit(value: Either<CallWebSocketViewModel.AllStreamComponentsDisabledInfo>) {
        when (value) {
            is Either.Success -> {
                val streamIds = value.data.streamIds
                val byParticipantId = value.data.byParticipantId

                for (streamId in streamIds) {
                    // The local branch runs only when the stream belongs to the own publisher and
                    // its audio is currently relayed. If the own stream is already muted, control
                    // falls to the participant lookup in the else branch.
                    if (model.callModelProvider.instance.publishViewModel?.streamId == streamId &&
                        model.callModelProvider.instance.publishViewModel?.ownMediaState
                            ?.value?.relayAudio == true
                    ) {
                        model.callModelProvider.instance.publishViewModel?.toggleAudio(false)
                        // The id of the party that sent the notice is passed on so the snackbar
                        // can name who did the muting.
                        model.showYouWereMutedByOtherUserSnackBar(byParticipantId)
                    } else {
                        // singleOrNull gives null if no participant, or more than one, has this stream id.
                        model.callModelProvider.instance.callParticipantList.singleOrNull { it.streamId == streamId }
                            ?.apply {
                                setAudioStreamConfigLiveData(false)
                            }
                    }
                }
            }

            is Either.Error -> {
                Timber.e("Error on onStreamComponentsDisabledFlow %s", value.exception.message)
            }
        }
    }
}
