/*
 * Builds the WebRTC peer-connection configuration for a call from the STUN/TURN servers that the
 * call websocket reports. invoke stores the view model, then getIceServers asks
 * GetIceServersUseCase for the server list and, on success, turns it into an RTCConfiguration. A
 * failed fetch is retried after a pause. The retry counter is instance state, so it carries over
 * between calls on the same object and is reset only after a successful fetch.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import de.gartania.share.base.stop.WsTurnServer
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.webrtc.PeerConnection

class CreateWebRTCConfigUseCase : KoinComponent {

    private val maxRetry = 2
    /**
     * With maxRetry 2 there are at most three fetches: the fetches fail at counts 0, 1 and 2, and
     * the third failure returns the error after about one second of waiting.
     */
    private var currentRetry = 0

    val getIceServersUseCase: GetIceServersUseCase by inject()

    lateinit var callWebSocketViewModel: CallWebSocketViewModel

    /**
     * Maps each server to an IceServer. Username and password are set only when non-empty, so
     * plain STUN entries get no credentials. Any exception from the builders is returned as
     * Either.Error.
     */
    private fun createRtcConfig(iceServers: List<WsTurnServer>): Either<PeerConnection.RTCConfiguration> {
        return try {
            val rtcIceServers = iceServers.map { iceServer ->
                val builder = PeerConnection.IceServer.builder(iceServer.urls)
                if (!iceServer.username.isNullOrEmpty()) {
                    builder.setUsername(iceServer.username)
                }
                if (!iceServer.credential.isNullOrEmpty()) {
                    builder.setPassword(iceServer.credential)
                }

                builder.createIceServer()
            }

            // The configuration uses a single bundled transport with RTCP multiplexing required,
            // allows TCP candidates and all transport types, gathers candidates once and uses Plan
            // B SDP semantics.
            val rtcConfig = PeerConnection.RTCConfiguration(rtcIceServers)
            rtcConfig.apply {
                tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED
                bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
                rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
                iceTransportsType = PeerConnection.IceTransportsType.ALL
                continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE
                sdpSemantics = PeerConnection.SdpSemantics.PLAN_B
            }

            Either.Success(rtcConfig)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    private suspend fun getIceServers(): Either<PeerConnection.RTCConfiguration> {
        return when (val iceServersResult =
            getIceServersUseCase(callWebSocketViewModel)) {
            is Either.Success -> {
                currentRetry = 0
                // Returns the build result directly, so a build failure is not retried.
                return createRtcConfig(iceServersResult.data)
            }

            is Either.Error -> {
                // Gives up once the counter reaches maxRetry and passes the last fetch's exception
                // on unchanged.
                if (currentRetry >= maxRetry) {
                    Either.Error(iceServersResult.exception)
                } else {
                    // Retry after a short delay until maxRetry attempts are used up
                    delay(500)
                    currentRetry += 1
                    getIceServers()
                }
            }
        }
    }

    suspend operator fun invoke(callWebSocketViewModel: CallWebSocketViewModel): Either<PeerConnection.RTCConfiguration> {
        this.callWebSocketViewModel = callWebSocketViewModel
        return getIceServers()
    }

}
