/*
 * Runs the local user's outgoing WebRTC publish connection in a call and carries that user's media
 * settings and pointer annotations. Setup runs in a fixed order: initConnection waits on the call
 * model's RTC configuration flow, then onRtcConfigLoaded builds the peer connection, data channel
 * and local stream. After that, createOffer asks the server for a stream id before creating the
 * SDP offer, and listenForIceCandidates feeds in remote candidates. The inner
 * PeerConnectionObserver receives every peer connection, SDP and data channel callback and hands
 * most of them to helper functions on coroutines. Failures emit publishingErrorEvent, which the
 * init block collects, and all work runs in callActivityViewModel's viewModelScope.
 */
package de.gartania.share.base.stop

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotationAction
import de.gartania.share.base.usecases.call_stop.AddIceCandidateUseCase
import de.gartania.share.base.usecases.call_stop.ConfigurePublishStreamUseCase
import de.gartania.share.base.usecases.call_stop.RequestPublishUseCase
import de.gartania.share.base.usecases.call_stop.SendSharedPointerUseCase
import de.gartania.share.base.usecases.call_stop.SendTrickleIceCompletedUseCase
import de.gartania.share.base.usecases.call_stop.SetMainStreamUseCase
import de.gartania.share.base.usecases.call_stop.StartPublishUseCase
import de.gartania.share.base.utility.throttle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.webrtc.AudioTrack
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.IceCandidateErrorEvent
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import timber.log.Timber

class PublishViewModel(
    internal var callActivityViewModel: CallActivityViewModel,
    internal val callWebSocketViewModel: CallWebSocketViewModel,
    peerId: String
) : ICallParticipant(peerId), KoinComponent {

    /**
     * Debug states of the publishing connection.
     */
    enum class PublishViewDebugState : ICallParticipant.DebugState {
        /**
         * Values are posted to _debugState as setup advances, for example INIT_WEBRTC_CONNECTION,
         * RTC_CONFIG_LOADED, INIT_DATA_CHANNEL, ADD_STREAM_SUCCESS, REQUEST_PUBLISH,
         * REQUEST_PUBLISH_SUCCESS, CREATE_OFFER_SUCCESS, ON_SET_SDP_SUCCESS on a normal run.
         */
        REQUEST_PUBLISH,
        REQUEST_PUBLISH_SUCCESS,
        REQUEST_PUBLISH_ERROR,
        ON_SET_SDP_FAILURE,
        ON_SET_SDP_SUCCESS,
        CREATE_OFFER_SUCCESS,
        START_PUBLISH_SUCCESS,
        SDP_ANSWER_SUCCESS,
        START_PUBLISH_ERROR,
        CREATE_SDP_ERROR,
        INIT_WEBRTC_CONNECTION,
        RTC_CONFIG_LOADED,
        INIT_DATA_CHANNEL,
        ADD_STREAM_SUCCESS,
        ADD_STREAM_FAIL,
        DATA_CHANNEL_FAIL
    }

    /**
     * Koin resolves these lazily on first access. The internal ones are reachable from the
     * collector and helper objects that receive this view model.
     */
    private val requestPublishUseCase: RequestPublishUseCase by inject()
    internal val startPublishUseCase: StartPublishUseCase by inject()
    internal val addIceCandidateUseCase: AddIceCandidateUseCase by inject()
    private val configurePublishStreamUseCase: ConfigurePublishStreamUseCase by inject()
    private val setMainStreamUseCase: SetMainStreamUseCase by inject()
    private val sendSharedPointerUseCase: SendSharedPointerUseCase by inject()
    internal val sendTrickleIceCompletedUseCase: SendTrickleIceCompletedUseCase by inject()
    internal val callModelProvider: CallModelProvider by inject()
    private val sessionManager: SessionManager by inject()

    /**
     * Null before onRtcConfigLoaded and after disposeConnection. Callers use safe calls, so
     * bitrate, stats and candidate calls do nothing in that window.
     */
    internal var peerConnection: PeerConnection? = null
    internal var peerConnectionObserver: PeerConnectionObserver? = null
    /**
     * Kept so that listenForIceCandidates can cancel the previous collector before it starts a new
     * one, leaving one active collector per view model.
     */
    private var iceCandidateJob: Job? = null
    override val peerId = peerId
    /**
     * Registers the WSCallAnnotation serializer, and this instance is handed to
     * sendSharedPointerUseCase for every pointer message.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(WSCallAnnotation::class.java, WSCallAnnotation.Serializer())
        .create()
    /**
     * Created with no replay and no buffer. An emit while nothing collects is dropped, and an emit
     * while the init-block collector is busy suspends until it is delivered.
     */
    internal val _publishingErrorEvent = MutableSharedFlow<Unit>()
    val publishingErrorEvent: SharedFlow<Unit> = _publishingErrorEvent
    private val _onMainStreamError = MutableLiveData<Event<String?>>()
    val onMainStreamError: LiveData<Event<String?>> = _onMainStreamError

    var userId: Int? = 0

    /**
     * Assigned in init, because its lambda needs the view model scope and this instance.
     */
    val throttledResolutionChange: (Boolean) -> Unit

    /**
     * Compared against the clock in sendSharedPointerAnnotation. Pointer updates are only sent
     * when more than 100 ms have passed since it was last set.
     */
    var lastSharedPointerSendTime: Long

    init {

        // Reported as connected at construction, before any peer connection exists.
        // disposeConnection later posts DISCONNECTED.
        peerConnectionState.postValue(ICallParticipant.PeerConnectionState.CONNECTED)

        // Both LiveData values must already be set in callActivityViewModel, or the !! throws
        // during construction.
        setStreamConfigLiveData(ICallParticipant.StreamConfig(
            callActivityViewModel.enableVideoState.value!!,
            callActivityViewModel.enableAudioState.value!!,
            true
        ))

        // observeForever must be called on the main thread, which is why this launch uses
        // Dispatchers.Main. The observer is never removed here.
        callActivityViewModel.viewModelScope.launch(Dispatchers.Main) {
            ownMediaState.observeForever(
                StreamConfigHandler(this@PublishViewModel)
            )
        }

        // Collects for the whole life of the scope, so every emit of _publishingErrorEvent reaches
        // SilentRejoinCollector.
        callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            publishingErrorEvent.collect(
                SilentRejoinCollector(this@PublishViewModel)
            )
        }

        // If selfEntity is null, both values are posted as null.
        _user.postValue(sessionManager.selfEntity?.userEntity())
        _usernameToDisplay.postValue(sessionManager.selfEntity?.nameWithUserName)

        observeNavigationAnnotations()

        // Wraps the handler with throttle, a 1000 interval and the view model scope. Each accepted
        // value is forwarded on IO to the two-argument throttledResolutionChange function.
        throttledResolutionChange = throttle(1000, callActivityViewModel.viewModelScope) {
            callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                throttledResolutionChange(this@PublishViewModel, it)
            }
        }

        // Set to the construction time, so a pointer update within the first 100 ms after
        // construction is skipped.
        lastSharedPointerSendTime = System.currentTimeMillis()
    }

    private fun configurePublishStream(streamConfig: ICallParticipant.StreamConfig) {
        callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            // streamId is only set once requestPublish succeeds in createOffer. Before that, a
            // configuration change stays local to the LiveData.
            if (streamId == null) {
                return@launch
            }
            val configureResult = configurePublishStreamUseCase.invoke(
                callWebSocketViewModel,
                streamId!!, streamConfig
            )

            // On success, the config returned by the use case replaces the optimistic value that
            // toggleAudio or toggleVideo already posted.
            if (configureResult is Either.Success) {
                setStreamConfigLiveData(configureResult.data)
            } else if (configureResult is Either.Error) {
                Timber.e("Configure Publish Stream error: %s", configureResult.exception.message)
            }
        }
    }

    private fun createOffer() {
        _debugState.postValue(PublishViewDebugState.REQUEST_PUBLISH)
        callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            // The server must assign a stream id before the SDP offer is created. The observer's
            // ICE and offer callbacks check streamId and divert to error reporting when it is
            // null.
            when (val requestPublishResult = requestPublishUseCase.invoke(callWebSocketViewModel)) {
                is Either.Success -> {
                    _debugState.postValue(PublishViewDebugState.REQUEST_PUBLISH_SUCCESS)
                    streamId = requestPublishResult.data

                    streamId?.let {
                        // A main-stream request that was made before this stream had an id is
                        // applied now that the id is known.
                        if (it == pendingMainPeerStreamId) {
                            callModelProvider.instance.setMainStream(it)
                        }
                    }

                    // The observer doubles as SdpObserver, so the result arrives in
                    // onCreateSuccess or onCreateFailure.
                    peerConnection?.createOffer(peerConnectionObserver, MediaConstraints())
                }
                is Either.Error -> {
                    _debugState.postValue(PublishViewDebugState.REQUEST_PUBLISH_ERROR)
                    Timber.e("Create Offer SDP Error %s", requestPublishResult.exception.message)
                    // Suspends until the init-block collector takes the event.
                    _publishingErrorEvent.emit(Unit)
                }
            }
        }
    }

    private fun listenForIceCandidates() {
        // Without this cancel, a second setup would leave two collectors each adding every
        // candidate.
        iceCandidateJob?.cancel()
        iceCandidateJob = callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            callWebSocketViewModel.onIceCandidateReceived.collect(
                IceCandidateCollector(this@PublishViewModel)
            )
        }
    }

    private fun observeNavigationAnnotations() {
        callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels a still-running addNavigationAnnotation when a newer
            // annotation arrives, so only the latest one is sure to finish.
            onNavigationAnnotationFlow.collectLatest(
                { addNavigationAnnotation(this@PublishViewModel, it) }
            )
        }

    }

    internal fun onIceCandidateReceived(wsIceCandidateResponse: WsIceCandidateResponse) {
        // Ignored when no peer connection exists yet. sdpMLineIndex is narrowed with toInt()
        // because the IceCandidate constructor takes an Int.
        peerConnection?.addIceCandidate(
            IceCandidate(
                wsIceCandidateResponse.sdpMid,
                wsIceCandidateResponse.sdpMLineIndex.toInt(),
                wsIceCandidateResponse.candidate
            )
        )
    }

    internal fun onRtcConfigLoaded(config: PeerConnection.RTCConfiguration) {
        _debugState.postValue(PublishViewDebugState.RTC_CONFIG_LOADED)
        Timber.e("RTCConfig Loaded")
        // One observer instance serves as the PeerConnection observer here and later as the
        // SdpObserver and the DataChannel observer.
        peerConnectionObserver = PeerConnectionObserver().also { it ->
            // CPU overuse detection stays enabled only on the EMBT3 models
            if (Build.MODEL != "EMBT3C" && Build.MODEL != "EMBT3S") {
                config.enableCpuOveruseDetection = false
            }
            peerConnection = callModelProvider.instance.publishConnectionFactory.createPeerConnection(
                config,
                it
            )
        }
        // createPeerConnection can return null, and in that case nothing further happens and no
        // error event is emitted.
        if (peerConnection != null && peerConnectionObserver != null) {
            // The data channel is created before the offer, so it is part of the negotiated SDP.
            val initializedDataChannel = initDataChannel(peerConnection!!, peerConnectionObserver!!)
            if (initializedDataChannel != null) {
                _debugState.postValue(PublishViewDebugState.INIT_DATA_CHANNEL)
                try {
                    peerConnection?.addStream(callModelProvider.instance.localMediaStream)
                    _debugState.postValue(PublishViewDebugState.ADD_STREAM_SUCCESS)
                } catch (e: IllegalStateException) {
                    callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                        _publishingErrorEvent.emit(Unit)
                    }
                    peerConnection?.dispose()
                    peerConnection = null
                    _debugState.postValue(PublishViewDebugState.ADD_STREAM_FAIL)
                    Timber.e("addStream failed on PublishViewModel")
                    callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                        _publishingErrorEvent.emit(Unit)
                    }
                }
                // Requires callModelProvider.instance.localMediaStream to be non-null, otherwise
                // the !! throws.
                _peerMediaStream.postValue(callModelProvider.instance.localMediaStream!!)
                createOffer()
                listenForIceCandidates()
            } else {
                _debugState.postValue(PublishViewDebugState.DATA_CHANNEL_FAIL)
                Timber.e("Data channel is null before createOffer()")
                callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                    _publishingErrorEvent.emit(Unit)
                }
            }
        }
    }


    /**
     * setBitrate takes minimum, current and maximum in bits per second: stable gives current
     * 2,000,000 and max 3,000,000, unstable gives current 100,000 and max 2,000,000. Every
     * exception is caught and logged.
     */
    fun adaptCameraConfig(isStable: Boolean) {
        try {
            if (Build.MODEL == "EMBT3C" || Build.MODEL == "EMBT3S") {
                if (isStable) {
                    peerConnection?.setBitrate(null, 2000000, 3000000)
                } else {
                    peerConnection?.setBitrate(null, 100000, 2000000)
                }
            } else {
                // Only models other than EMBT3C and EMBT3S also change resolution. The bitrate
                // values are the same on both paths.
                adaptCameraRes(isStable)
                if (isStable) {
                    peerConnection?.setBitrate(null, 2000000, 3000000)
                } else {
                    peerConnection?.setBitrate(null, 100000, 2000000)
                }
            }
        } catch (e: Exception) {
            Timber.e("Error on calling adaptOutputFormat: %s", e.message)
        }
    }

    fun adaptCameraRes(isStable: Boolean) {
        throttledResolutionChange.invoke(isStable)
    }

    /**
     * Publishes a null stream and DISCONNECTED before teardown, so observers stop using the stream
     * first.
     */
    override fun disposeConnection() {
        _peerMediaStream.postValue(null)
        peerConnectionState.postValue(ICallParticipant.PeerConnectionState.DISCONNECTED)
        if (peerConnection != null) {

            // The order is stop the event log, detach the shared local stream, close, then
            // dispose. The local stream is only removed, not disposed, because it belongs to
            // callModelProvider.instance.
            peerConnection?.stopRtcEventLog()
            peerConnection?.removeStream(callModelProvider.instance.localMediaStream)
            peerConnection?.close()
            peerConnection?.dispose()
            peerConnection = null
        }
        super.disposeConnection()
    }

    /**
     * When there is no peer connection, the callback is never invoked.
     */
    override fun getCallStats(callBack: RTCStatsCollectorCallback) {
        peerConnection?.getStats(callBack)
    }

    val getStreamId: String?
        get() = streamId

    /**
     * Callbacks arrive on WebRTC threads. Work that touches coroutines is launched in the view
     * model scope rather than run inline.
     */
    inner class PeerConnectionObserver : PeerConnection.Observer, SdpObserver, DataChannel.Observer {
        override fun onSignalingChange(p0: PeerConnection.SignalingState?) {
            Timber.e("signaling%s", p0.toString())
        }

        override fun onIceConnectionChange(p0: PeerConnection.IceConnectionState?) {
            when (p0) {
                // CHECKING, COMPLETED and NEW fall into the empty else branch. Only CONNECTED and
                // the three end states act.
                PeerConnection.IceConnectionState.CONNECTED -> {

                    callActivityViewModel.viewModelScope.launch(Dispatchers.Main) {
                        // markIceConnected runs on Main, while onParticipantsStateChanged below
                        // runs right away on the callback thread, so their order is not fixed.
                        markIceConnected()
                    }
                    callModelProvider.instance.onParticipantsStateChanged()
                }
                PeerConnection.IceConnectionState.FAILED,
                PeerConnection.IceConnectionState.DISCONNECTED,
                PeerConnection.IceConnectionState.CLOSED -> {
                    callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                        reportIceConnectionError(p0)
                    }
                }
                else -> {
                }
            }
        }

        override fun onIceConnectionReceivingChange(p0: Boolean) {
        }

        /**
         * Every gathering state is forwarded, not only COMPLETE. The helper decides what to do
         * with each one.
         */
        override fun onIceGatheringChange(p0: PeerConnection.IceGatheringState?) {
            callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                onIceGatheringComplete(this@PublishViewModel, p0)
            }
        }

        override fun onIceCandidate(candidate: IceCandidate?) {
            // A local candidate can only be tied to a stream once the server's stream id exists.
            if (streamId != null) {
                callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                    handleIceCandidate(candidate)
                }
            } else {
                callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                    reportMissingStreamId()
                }
            }
        }

        override fun onIceCandidatesRemoved(p0: Array<out IceCandidate>?) {
        }

        override fun onAddStream(p0: MediaStream?) {
        }

        override fun onRemoveStream(p0: MediaStream?) {
        }

        override fun onDataChannel(p0: DataChannel?) {
        }

        override fun onRenegotiationNeeded() {
        }

        override fun onAddTrack(p0: RtpReceiver?, p1: Array<out MediaStream>?) {
        }

        override fun onBufferedAmountChange(p0: Long) {
        }

        override fun onStateChange() {
        }

        override fun onMessage(p0: DataChannel.Buffer?) {
        }

        override fun onCreateSuccess(description: SessionDescription?) {
            _debugState.postValue(PublishViewDebugState.CREATE_OFFER_SUCCESS)
            // The local description is set with this observer, so the outcome comes back through
            // onSetSuccess or onSetFailure.
            peerConnection?.setLocalDescription(this, description)
            if (streamId != null) {
                callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                    handleCreateSuccess(description)
                }
            } else {
                Timber.e("StreamID null onCreateSuccess - PublishViewModel")
                // This launch has no dispatcher argument, so it runs on viewModelScope's default
                // main dispatcher rather than IO.
                callActivityViewModel.viewModelScope.launch {
                    reportCreateSuccessFailure()
                }
            }
        }

        override fun onSetSuccess() {
            _debugState.postValue(PublishViewDebugState.ON_SET_SDP_SUCCESS)
            Timber.e("set SDP successfully")
        }

        override fun onCreateFailure(p0: String?) {
            _debugState.postValue(PublishViewDebugState.CREATE_SDP_ERROR)
            Timber.e("onCreateFailure: %s", p0)
            callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                reportCreateFailure()
            }
        }

        /**
         * Only logged and recorded as a debug state. No error event is emitted here.
         */
        override fun onSetFailure(p0: String?) {
            _debugState.postValue(PublishViewDebugState.ON_SET_SDP_FAILURE)
            Timber.e("could not set sdp%s", p0)
        }

        override fun onConnectionChange(p0: PeerConnection.PeerConnectionState?) {
            super.onConnectionChange(p0)

            // Peer connection end states are reported separately from the ICE end states in
            // onIceConnectionChange.
            when (p0) {
                PeerConnection.PeerConnectionState.DISCONNECTED,
                PeerConnection.PeerConnectionState.FAILED,
                PeerConnection.PeerConnectionState.CLOSED -> {
                    callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                        reportConnectionChangeError(p0)
                    }
                }
                else -> {
                }
            }
        }

        override fun onIceCandidateError(p0: IceCandidateErrorEvent?) {
            super.onIceCandidateError(p0)
        }

        override fun onRemoveTrack(p0: RtpReceiver?) {
            super.onRemoveTrack(p0)
        }

        override fun onSelectedCandidatePairChanged(p0: CandidatePairChangeEvent?) {
            super.onSelectedCandidatePairChanged(p0)
        }

        override fun onStandardizedIceConnectionChange(p0: PeerConnection.IceConnectionState?) {
            super.onStandardizedIceConnectionChange(p0)
        }

        override fun onTrack(p0: RtpTransceiver?) {
            super.onTrack(p0)
        }

    }

    suspend fun initConnection() {
        // Drops the old data channel and peer connection references so onRtcConfigLoaded starts
        // from empty state.
        dataChannel?.dispose()
        dataChannel = null
        peerConnection = null
        _debugState.postValue(PublishViewDebugState.INIT_WEBRTC_CONNECTION)

        // Only launches the collector and returns. Each call adds another collector on
        // rtcConfigReadyFlow.
        callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            callModelProvider.instance.rtcConfigReadyFlow.collect(
                RtcConfigCollector(this@PublishViewModel)
            )
        }
    }

    /**
     * The collector receives this view model, so collected annotations can be sent through
     * sendSharedPointerAnnotation.
     */
    override fun observeSharedPointerAnnotations() {
        callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            onSharedPointerFlow.collect(
                SharedPointerAnnotationCollector(this@PublishViewModel)
            )
        }
    }

    fun sendSharedPointerAnnotation(annotation: WSCallAnnotation) {
        if (dataChannel != null) {
            // Pointer updates are throttled to one send per 100 ms
            if (annotation.sharedPointerAnnotation?.action == WSCallAnnotationAction.update) {
                // Checked twice: here to skip launching, and again inside the coroutine. Example:
                // last send at 1000, calls at 1150 and 1160 both pass here; the first coroutine
                // sets 1150 and sends, and the second re-check sees 1160 − 1150 = 10 and skips.
                if ((System.currentTimeMillis() - lastSharedPointerSendTime) > 100) {

                    callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                        if ((System.currentTimeMillis() - lastSharedPointerSendTime) > 100) {
                            lastSharedPointerSendTime = System.currentTimeMillis()
                            sendSharedPointerUseCase.invoke(gson, dataChannel!!, annotation)
                        }
                    }

                }
            } else {
                // Actions other than update are always sent. Resetting the time makes the next
                // update wait 100 ms.
                lastSharedPointerSendTime = System.currentTimeMillis()

                callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                    lastSharedPointerSendTime = System.currentTimeMillis()
                    sendSharedPointerUseCase.invoke(gson, dataChannel!!, annotation)
                }

            }
        } else {
            Timber.e("DATACHANNEL: dataChannel instance is null when sending annotations in PublishViewModel")
        }

    }


    override suspend fun setAsMainStream() {
        // A stream cannot be made main before the server assigns its id.
        if (streamId == null) {
            Timber.e("StreamId is null on setAsMainStream - PublishViewModel")
            return
        }
        // callModelProvider is only told to switch after the server accepts the request. A failure
        // reaches the UI as a one-time Event, whose message may be null.
        when (val result = setMainStreamUseCase.invoke(callWebSocketViewModel, streamId!!)) {
            is Either.Success -> {
                callModelProvider.instance.requestMainStream(this)
            }
            is Either.Error -> {
                _onMainStreamError.postValue(Event(result.exception.message))
            }
        }
    }

    fun setAudioComponent(value: Boolean) {
        // Only the first audio track of the shared local stream is switched. If there is no
        // stream, that step is skipped, but state and server config still update.
        callModelProvider.instance.localMediaStream?.let { stream ->
            stream.audioTracks?.let { tracks ->
                (tracks[0] as AudioTrack?)?.setEnabled(value)
            }
        }
        // postValue is used so this can be called from any thread.
        callActivityViewModel.enableAudioState.postValue(value)
        toggleAudio(value)
    }

    fun toggleAudio(value: Boolean) {
        // Does nothing while ownMediaState has no value. Otherwise the copy is shown locally at
        // once and then sent to the server, whose answer in configurePublishStream may replace it.
        this.ownMediaState.value?.copy(
            relayAudio = value
        )?.let {
            setStreamConfigLiveData(it)
            configurePublishStream(it)
        }
    }

    /**
     * Works like toggleAudio but changes relayVideo only. It does not touch local video tracks.
     */
    fun toggleVideo(value: Boolean) {
        this.ownMediaState.value?.copy(
            relayVideo = value
        )?.let {
            setStreamConfigLiveData(it)
            configurePublishStream(it)
        }
    }
}
