/*
 * Wraps a freehand annotation in a payload tagged "freehand" and sends it as a static annotation
 * for the given call through the websocket view model, suspending until the reply arrives. Any
 * data in the reply is dropped, so only success or the error's exception is returned.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.StaticAnnotationPayload
import de.gartania.share.base.data.room.entity.WSCallFreehandAnnotation
import de.gartania.share.base.stop.CallWebSocketViewModel
import org.koin.core.component.KoinComponent

class SendStaticAnnotationUseCase: KoinComponent {

    /**
     * This holds the view model from the most recent invoke call and stays uninitialized until the
     * first call.
     */
    lateinit var callWebSocketViewModel: CallWebSocketViewModel

    suspend operator fun invoke(
        callWebSocketViewModel: CallWebSocketViewModel,
        callId: String,
        annotation: WSCallFreehandAnnotation): Either<Unit> {

        this.callWebSocketViewModel = callWebSocketViewModel

        // The type string is fixed because this use case only builds freehand payloads.
        val annotationPayload = StaticAnnotationPayload(
            "freehand",
            annotation
        )

        // There is no try/catch here, so an exception thrown by sendStaticAnnotation goes up to
        // the caller instead of becoming an error result.
        val annotationSendResult = callWebSocketViewModel.sendStaticAnnotation(
            callId = callId, payload = annotationPayload)
        return if(annotationSendResult is Either.Success) {
            annotationSendResult.data
            Either.Success(Unit)
        } else {
            val error = (annotationSendResult as Either.Error).exception
            Either.Error(error)
        }
    }
}
