/*
 * Passes the string payload of a participant-left-call socket message to the call model. Errors
 * are posted as one-shot error events, and no disconnect check applies.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantLeftCallCollector(
    private val model: CallFragmentViewModel,
) : FlowCollector<Either<String>> {

    override suspend fun emit(value: Either<String>) {
        when (value) {
            is Either.Success -> {
                model.callModelProvider.instance.onParticipantLeftCallWsMessage(value.data)
            }
            is Either.Error -> {
                model._errorEvent.postValue(Event(value.exception.message))
            }
        }
    }
}
