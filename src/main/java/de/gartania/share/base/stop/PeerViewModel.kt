package de.gartania.share.base.stop

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.usecases.call_stop.ConfigurePlayStreamUseCase
import de.gartania.share.base.usecases.call_stop.SendTrickleIceCompletedUseCase
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import org.webrtc.PeerConnection
import timber.log.Timber

class PeerViewModel {

    val _errorEvent: MutableSharedFlow<Unit> = TODO()

    val peerConnectionState = TODO()

    val streamId: String?
        get() = callWebSocketViewModel.streamId.value

    val gson: Gson
        get() = TODO()

    val user: LiveData<UserEntity>
        get() = TODO()

    val callWebSocketViewModel: CallWebSocketViewModel
        get() = TODO()

    val sendTrickleIceCompletedUseCase: SendTrickleIceCompletedUseCase
        get() = TODO()

    val configurePlayStreamUseCase: ConfigurePlayStreamUseCase
        get() = TODO()

    /**
     * Logs and emits an error event without throwing, so callers keep running.
     */
    suspend fun reportMissingStreamId() {
        Timber.c("streamId is null onIceCandidate - PublishViewModel")
        _errorEvent.emit(Unit)
    }

    fun setConnectedState() {
        peerConnectionState.o(ICallParticipant.PeerConnectionState.CONNECTED)
    }

    fun onIceGatheringStateChanged(iceGatheringState: PeerConnection.IceGatheringState) {
        if (iceGatheringState == PeerConnection.IceGatheringState.COMPLETE) {
            // Completion is reported only when a streamId exists; with no streamId the COMPLETE
            // state is ignored.
            streamId?.let { sendTrickleIceCompletedUseCase(callWebSocketViewModel, it) }
        }
    }

    /**
     * Runs until the channel is closed; a message that fails to parse is logged and skipped, so
     * one bad message never ends the loop.
     */
    suspend fun sharedPointerActor(channel: ReceiveChannel<String>) {
        for (message in channel) {
            try{
                val annotation = gson.fromJson(message, WSCallAnnotation::class.java)
                // The sender id is overwritten with the local user's id, or set to null when no
                // user is loaded yet.
                annotation.fromUserId = user.value?.id

                // Only sharedPointer annotations are forwarded; every other type is dropped after
                // parsing.
                if (annotation.type == WSCallAnnotation.WSAnnotationType.sharedPointer) {
                    callModelProvider.getInstance().addSharedPointer(annotation)
                }

            } catch (e: Exception) {
                Timber.c("Annotation Parsing Error: %s", e.message)
            }
        }
    }

    suspend fun configurePlayStreamByVisibility(isVisible : Boolean) {
        // Only visibility varies with the argument; the other two flags are always true.
        val streamConfig = ICallParticipant.StreamConfig(isVisible, true, true)
        // With no streamId no configuration request is sent.
        streamId?.let {
            // The result is inspected but neither outcome is acted upon
            when (configurePlayStreamUseCase(callWebSocketViewModel, it, streamConfig)) {
                is Either.Success -> {
                }
                is Either.Error -> {
                }
            }
        }
    }

    fun onRtcConfigCollected(configuration: PeerConnection.RTCConfiguration? ) {
        // A null configuration is ignored.
        configuration?.let { onRtcConfigLoaded(it) }
    }

    suspend fun onIceCandidateCollected(either: Either<WsIceCandidateResponse>) {
        when (either) {
            is Either.Success -> {
                onIceCandidateReceived(either.data)
            }
            is Either.Error -> {
                Timber.c("listenForIceCandidate error: %s", either.exception.message)
                _errorEvent.emit(Unit)
            }
        }
    }

    suspend fun onNavigationAnnotation(annotation: WSCallAnnotation) {
        callModelProvider.getInstance().addNavAnnotationToFlow(
            annotation
        )
    }
    suspend fun onSharedPointerAnnotation(annotation: WSCallAnnotation) {
        callModelProvider.getInstance().addSharedPointerToAnnotationsFlow(
            annotation
        )
    }

    /**
     * The collected value is not used; the connection reads streamId through the property instead.
     */
    suspend fun onStreamIdCollected(streamId: String) {
        initConnection()
    }

    suspend fun onRtcConfigLoadedEvent() {
        _errorEvent.emit(Unit)
    }

}
