/*
 * Asks the call websocket view model to disable the "audio" component on every stream except those
 * whose ids are in exceptStreamIdList. The view model's result is reduced to Either<Unit>. On
 * failure, the original exception is passed on unchanged.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import de.gartania.share.base.usecases.UseCase

import org.koin.core.component.KoinComponent

class MuteAllParticipantsUseCase : KoinComponent, UseCase {

    lateinit var callWebSocketViewModel: CallWebSocketViewModel

    /**
     * Use case muting/disabling the audio component of all streams that are not in the list of [exceptStreamIdList].
     */
    suspend operator fun invoke(
        callWebSocketViewModel: CallWebSocketViewModel,
        exceptStreamIdList: MutableList<String>
    ): Either<Unit> {
        // Each call overwrites this field with the latest view model.
        this.callWebSocketViewModel = callWebSocketViewModel

        val componentList = listOf("audio")

        return when (val disableComponentsResult = callWebSocketViewModel.disableAllStreamsComponentsExcept(componentList, exceptStreamIdList)) {
            is Either.Success -> {
                // The returned data is evaluated but discarded; callers only learn success or
                // failure.
                disableComponentsResult.data
                Either.Success(Unit)
            }
            is Either.Error -> {
                Either.Error(disableComponentsResult.exception)
            }
        }
    }

}
