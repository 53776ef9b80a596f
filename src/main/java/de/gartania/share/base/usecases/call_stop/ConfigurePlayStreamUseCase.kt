/*
 * Sends a play-stream configuration for one stream over the call websocket. It reads the video,
 * audio and data relay flags from the given StreamConfig and returns the view model's StreamConfig
 * result, rewrapped as Success or Error.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import de.gartania.share.base.stop.ICallParticipant.StreamConfig
import org.koin.core.component.KoinComponent

/**
 * UseCase to send a websocket play stream request for configured media stream (media configuration is set if true)
 */
class ConfigurePlayStreamUseCase : KoinComponent {

    lateinit var callWebSocketViewModel: CallWebSocketViewModel

    suspend operator fun invoke(callWebSocketViewModel: CallWebSocketViewModel, streamId: String, mediaConfig: StreamConfig): Either<StreamConfig> {
        // The lateinit field gets a value only when invoke runs; reading it earlier throws.
        this.callWebSocketViewModel = callWebSocketViewModel

        val isRelayVideoData = mediaConfig.relayVideo
        val isRelayAudioData = mediaConfig.relayAudio
        val isRelayDataChannelData = mediaConfig.relayData

        // Only the three relay flags of mediaConfig are forwarded. Exceptions from this call are
        // not caught and reach the caller.
        return when (val wsCallResult = callWebSocketViewModel.sendConfigurePlayStream(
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
