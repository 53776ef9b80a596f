/*
 * Routes each emission of a participant list flow into the call view model. A successful list goes
 * to its participants-loaded handler. An error is posted as a one-shot error event that carries
 * the exception message.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event

import kotlinx.coroutines.flow.FlowCollector

internal class CallServiceParticipantsCollector(
    private val viewModel: CallActivityViewModel
) : FlowCollector<Either<List<WSCallParticipantStop>>> {
    override suspend fun emit(value: Either<List<WSCallParticipantStop>>) {
        when (value) {
            is Either.Success -> viewModel.onParticipantsLoadedFromCallService(value.data)
            is Either.Error -> viewModel._errorEvent.postValue(Event(value.exception.message))
        }
    }
}
