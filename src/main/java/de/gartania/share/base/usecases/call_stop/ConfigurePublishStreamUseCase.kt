/*
 * Sends a configure request for a published stream over the call websocket. It forwards the video,
 * audio and data relay flags of the given StreamConfig and passes the view model's StreamConfig
 * result back as Success or Error.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import de.gartania.share.base.stop.ICallParticipant.StreamConfig
import org.koin.core.component.KoinComponent

/**
 * UseCase to send a websocket configure request for the published media stream
 */
class ConfigurePublishStreamUseCase : KoinComponent {

    lateinit var callWebSocketViewModel: CallWebSocketViewModel

    suspend operator fun invoke(
        callWebSocketViewModel: CallWebSocketViewModel,
        streamId: String,
        mediaConfig: StreamConfig
    ): Either<StreamConfig> {
        // This is the only place the lateinit field is assigned, so it holds the last view model
        // passed in.
        this.callWebSocketViewModel = callWebSocketViewModel

        val isRelayVideoData = mediaConfig.relayVideo
        val isRelayAudioData = mediaConfig.relayAudio
        val isRelayDataChannelData = mediaConfig.relayData

        // The call has no try/catch, so an exception from the view model propagates instead of
        // becoming Either.Error.
        return when (val wsCallResult = callWebSocketViewModel.sendConfigurePublishedStream(
            streamId = streamId,
            relayVideo = isRelayVideoData,
            relayAudio = isRelayAudioData,
            relayData = isRelayDataChannelData
        )) {
            is Either.Success -> Either.Success(wsCallResult.data)
            is Either.Error -> Either.Error(wsCallResult.exception)
        }
    }

}
