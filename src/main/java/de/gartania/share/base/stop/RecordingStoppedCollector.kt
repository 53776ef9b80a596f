/*
 * Sets the recording flag to false on a successful stop, or posts the failure message as an error
 * event.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import kotlinx.coroutines.flow.FlowCollector

internal class RecordingStoppedCollector(private val viewModel: CallFragmentViewModel) : FlowCollector<Either<Unit>> {
    override suspend fun emit(either: Either<Unit>) {
        when (either) {
            is Either.Success -> {
                viewModel._isRecording.postValue(false)
            }

            is Either.Error -> {
                // The recording flag keeps its value when stopping fails.
                viewModel._errorEvent.postValue(Event(either.exception.message))
            }
        }
    }
}
