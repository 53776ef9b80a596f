/*
 * Sets the call's initial recording state from the socket flow. An error instead raises a one-shot
 * error event and leaves the recording state untouched.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import kotlinx.coroutines.flow.FlowCollector

internal class InitialRecordingStateCollector(
    private val model: CallFragmentViewModel,
) : FlowCollector<Either<Boolean>> {

    override suspend fun emit(value: Either<Boolean>) {
        when (value) {
            is Either.Success -> {
                model._isRecording.setValue(value.data)
            }
            is Either.Error -> {
                model._errorEvent.setValue(Event(value.exception.message))
            }
        }
    }
}
