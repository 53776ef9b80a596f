/*
 * Forwards each annotation received on the call socket to the view model and turns errors into
 * one-shot error events.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import kotlinx.coroutines.flow.FlowCollector

internal class AnnotationCollector(
    private val model: CallFragmentViewModel,
) : FlowCollector<Either<WSCallAnnotation>> {

    override suspend fun emit(value: Either<WSCallAnnotation>) {
        // While the call is disconnecting, every emission is dropped, success or error, so nothing
        // reaches the UI during teardown.
        if (model.callModelProvider.instance.isDisconnecting) return

        when (value) {
            is Either.Success -> {
                model.onAnnotationReceived(value.data)
            }

            is Either.Error -> {
                model._errorEvent.setValue(Event(value.exception.message))
            }
        }
    }
}
