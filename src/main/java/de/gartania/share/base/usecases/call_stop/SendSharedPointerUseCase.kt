/*
 * Converts an annotation to JSON with the given Gson and sends it straight over a WebRTC data
 * channel as one UTF-8 message instead of through the websocket. Exceptions become an error
 * result.
 */
package de.gartania.share.base.usecases.call_stop

import com.google.gson.Gson
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import java.nio.ByteBuffer
import org.koin.core.component.KoinComponent
import org.webrtc.DataChannel

class SendSharedPointerUseCase: KoinComponent {


    operator fun invoke(gson: Gson, dataChannel: DataChannel, annotation: WSCallAnnotation): Either<Unit> {
        try {
            val annotationJson = gson.toJson(annotation)
            val annotationDataChannelData = DataChannel.Buffer(
                ByteBuffer.wrap(
                    annotationJson.toByteArray(Charsets.UTF_8)
                ),
                false
            )
            dataChannel.send(annotationDataChannelData)
            // Success is returned whatever boolean send returns; only a thrown exception leads to
            // an error.
            return Either.Success(Unit)
        } catch (exception: Exception) {
            return Either.Error(exception = exception)
        }

    }
}
