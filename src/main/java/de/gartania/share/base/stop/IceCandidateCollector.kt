/*
 * Receives ICE candidate results from a flow and passes each success to the publish view model. An
 * error is only logged and raised as a publishing error event; it does not stop collection.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class IceCandidateCollector(private val viewModel: PublishViewModel) :
    FlowCollector<Either<WsIceCandidateResponse>> {
    override suspend fun emit(value: Either<WsIceCandidateResponse>) {
        when (value) {
            is Either.Success -> viewModel.onIceCandidateReceived(value.data)
            is Either.Error -> {
                Timber.e("Listen For Ice Candidates Error: %s", value.exception.message)
                viewModel._publishingErrorEvent.emit(Unit)
            }
        }
    }
}
