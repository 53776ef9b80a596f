/*
 * Forwards a participant's annotation to the websocket view model. Gaze update annotations are
 * first throttled so that at most one is sent every 100 ms, while every other annotation goes
 * straight through. The send result is reduced to success or error with no payload.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotationAction
import de.gartania.share.base.stop.CallWebSocketViewModel
import org.koin.core.component.KoinComponent

class SendAnnotationUseCase: KoinComponent {

    /**
     * This starts at construction time, so a gaze update in the first 100 ms after the instance is
     * created is also dropped.
     */
    var lastGazeAnnotationSentTime: Long = System.currentTimeMillis()

    operator fun invoke(
        callWebSocketViewModel: CallWebSocketViewModel,
        annotation: WSCallAnnotation,
        participantId: String): Either<Unit> {

        val nowTimeInMills = System.currentTimeMillis()
        annotation.navigationGazeAnnotation?.let {
            if (it.action == WSCallAnnotationAction.update) {
                // Example: if the last update was sent at 1000 and now is 1050, the gap is 50,
                // which is under 100, so the update is skipped but still reported as success. At
                // 1100 the gap is 100 and the update is sent.
                if (nowTimeInMills - lastGazeAnnotationSentTime < 100) {
                    // gaze updates are sent at most once every 100 ms
                    return Either.Success(Unit)
                }
                // Only gaze updates that are actually sent move this timestamp forward; skipped
                // ones leave it unchanged.
                lastGazeAnnotationSentTime = nowTimeInMills
            }
        }
        val annotationSendResult = callWebSocketViewModel.sendAnnotation(
            wsCallAnnotation = annotation,
            participantId = participantId
        )
        return if(annotationSendResult is Either.Success) {
            Either.Success(Unit)
        } else {
            Either.Error((annotationSendResult as Either.Error).exception)
        }
    }
}
