/*
 * Manages the receiving side of a WebRTC link to one remote call participant, whose stream this
 * device plays. Setting a stream id feeds streamIdFlow, whose collector starts initConnection.
 * That method waits for each RTC configuration from the call model, builds a fresh PeerConnection,
 * opens a data channel, asks the websocket for a play offer and answers it, while
 * PeerConnectionObserver routes the SDP, ICE and track callbacks back into this class. Most work
 * is launched as coroutines on callActivityViewModel's scope, and LiveData writes are posted so
 * they can come from IO threads. peerConnection, peerConnectionObserver and hasConnection are
 * shared by those coroutines, the observer callbacks and disposeConnection, which tears the link
 * down so initConnection can run again.
 */
package de.gartania.share.base.stop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.usecases.GetParticipantFromCallUseCase
import de.gartania.share.base.usecases.call_stop.AddIceCandidateUseCase
import de.gartania.share.base.usecases.call_stop.ConfigurePlayStreamUseCase
import de.gartania.share.base.usecases.call_stop.MuteParticipantUseCase
import de.gartania.share.base.usecases.call_stop.RequestPlayUseCase
import de.gartania.share.base.usecases.call_stop.SendTrickleIceCompletedUseCase
import de.gartania.share.base.usecases.call_stop.SetMainStreamUseCase
import de.gartania.share.base.usecases.call_stop.StartPlayUseCase
import de.gartania.share.base.usecases.users.GetUserFromApiUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import timber.log.Timber

/**
 * peerId is handed to ICallParticipant and is also re-exposed through the peerId override below;
 * localMediaStream may be null, in which case no local stream is ever attached to or removed from
 * a connection.
 */
class PeerViewModel(
    val callActivityViewModel: CallActivityViewModel,
    val callWebSocketViewModel: CallWebSocketViewModel,
    private val localMediaStream: MediaStream?,
    peerId: String,
    private val peerConnectionFactory: PeerConnectionFactory
) : ICallParticipant(peerId), KoinComponent {

    // ================= REPOS =================
    private val requestPlayUseCase: RequestPlayUseCase by inject()
    /**
     * The use cases below are resolved lazily by Koin on first access, so a missing binding fails
     * only when that member is first used, not when this object is built.
     */
    internal val startPlayUseCase: StartPlayUseCase by inject()
    private val setMainStreamUseCase: SetMainStreamUseCase by inject()
    private val getUserFromApiUseCase: GetUserFromApiUseCase by inject()
    internal val addIceCandidateUseCase: AddIceCandidateUseCase by inject()
    internal val configurePlayStreamUseCase: ConfigurePlayStreamUseCase by inject()
    internal val sendTrickleIceCompletedUseCase: SendTrickleIceCompletedUseCase by inject()
    private val getParticipantFromCallUseCase: GetParticipantFromCallUseCase by inject()

    /**
     * Its instance property is the shared call model that receives state changes, annotations,
     * main-stream requests and snackbar requests from this participant.
     */
    val callModelProvider: CallModelProvider by inject()

    private val muteParticipantsUseCase: MuteParticipantUseCase by inject()

    // ================= WEBRTC =================
    private var peerConnection: PeerConnection? = null
    /**
     * Replaced on every loaded RTC configuration, and it is the SdpObserver for every SDP call
     * made on the current connection.
     */
    private var peerConnectionObserver: PeerConnectionObserver? = null
    /**
     * True from initConnection until disposeConnection, and used only as the guard that allows
     * just one rtcConfig collector at a time.
     */
    private var hasConnection = false
    private var rtcConfigJob: Job? = null
    private var iceCandidateJob: Job? = null
    /**
     * Overrides the base member with the constructor argument, so reads through ICallParticipant
     * see this exact value.
     */
    override val peerId = peerId

    // ================= STATE =================
    var userInfoAlreadySet = false

    // ================= FLOWS =================
    internal val _errorEvent = MutableSharedFlow<Unit>()
    /**
     * Exposes the error flow read-only; it has no replay, so only collectors that are already
     * active receive an emitted Unit.
     */
    val errorEvent: SharedFlow<Unit> = _errorEvent
    private val _onMainStreamError = MutableLiveData<Event<String?>>()
    /**
     * Wrapped in Event so that observers can tell whether a given error message has already been
     * handled.
     */
    val onMainStreamError: LiveData<Event<String?>> = _onMainStreamError

    // streamId handling
    private val streamIdFlow = MutableSharedFlow<String>()

    // gson
    val gson = GsonBuilder()
        .registerTypeAdapter(WSCallAnnotation::class.java, WSCallAnnotation.Deserializer())
        .create()

    // construct state
    init {
        // Starting configuration relays video and audio but not data; muteParticipant later
        // switches audio off through the setter.
        setStreamConfigLiveData(StreamConfig(relayVideo = true, relayAudio = true, relayData = false))
        observeStreamId()

        // Registers the observers on the main thread
        callActivityViewModel.viewModelScope.launch(Dispatchers.Main) {
            // observeForever must be called on the main thread, which is why this whole
            // registration block is launched on Dispatchers.Main.
            ownMediaState.observeForever(StreamConfigCallback(this@PeerViewModel))

            // Visibility Events from User
            peerStreamIsVisible.observeForever(VisibilityCallback(this@PeerViewModel))

            // Handle connection state changes
            peerConnectionState.observeForever(PeerConnectionStateCallback(this@PeerViewModel))

            // Launched on the outer view model scope rather than as a child of this block, so the
            // long-running error collection does not hold up observeNavigationAnnotations below.
            callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                collectErrorEvents()
            }

            observeNavigationAnnotations()

        }
        // postValue is used because init may run off the main thread.
        _debugState.postValue(PeerViewDebugState.INIT)
    }

    /**
     * Called from the visibility callback, and sends the new visibility to the server without
     * blocking the caller.
     */
    internal fun configurePlayStreamByVisibility(shouldSendVisibilityOn: Boolean) {
        callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            configurePlayStreamVisibility(shouldSendVisibilityOn)
        }
    }

    internal fun initConnection() {
        // This guard keeps a second rtcConfig collector from starting. The flag is cleared in
        // disposeConnection.
        if (!hasConnection) {
            // The references are dropped without being closed, so the first configuration loaded
            // after this finds no old connection to close.
            _debugState.postValue(PeerViewDebugState.INIT_CONNECTION)
            dataChannel = null
            peerConnection = null
            hasConnection = true
            // The connection is created once the RTC configuration is ready
            rtcConfigJob = callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                // Every non-null configuration the flow emits rebuilds the connection: if it emits
                // A and then B, B's load closes and disposes the connection built from A.
                callModelProvider.instance.rtcConfigReadyFlow.collect { onRtcConfigCollected(it) }
            }
        }
    }

    private fun listenForIceCandidates() {
        // Cancelling first keeps a single collector of websocket candidates even though this runs
        // once for every rebuilt connection.
        iceCandidateJob?.cancel()
        iceCandidateJob = callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            callWebSocketViewModel.onIceCandidateReceived.collect { onIceCandidateCollected(it) }
        }
    }

    private fun observeNavigationAnnotations() {
        callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels an unfinished handler when a newer annotation arrives, so only
            // the latest one is guaranteed to reach the call model.
            onNavigationAnnotationFlow.collectLatest { onNavigationAnnotation(it) }
        }
    }

    override fun observeSharedPointerAnnotations() {
        callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            onSharedPointerFlow.collectLatest { onSharedPointerAnnotation(it) }
        }
    }

    /**
     * Remote candidates are dropped silently while peerConnection is null because of the safe
     * call; sdpMLineIndex is converted with toInt to fit the IceCandidate constructor.
     */
    internal fun onIceCandidateReceived(wsIceCandidateResponse: WsIceCandidateResponse) {
        Timber.d("onIceCandidateReceived from Call Service")
        peerConnection?.addIceCandidate(
            IceCandidate(wsIceCandidateResponse.sdpMid, wsIceCandidateResponse.sdpMLineIndex.toInt(), wsIceCandidateResponse.candidate)
        )
    }

    internal fun onRtcConfigLoaded(rtcConfig: PeerConnection.RTCConfiguration) {
        _debugState.postValue(PeerViewDebugState.RTC_CONFIG_LOADED)
        // A new observer is created for every connection, and with it a new sharedPointerActor.
        val observer = PeerConnectionObserver()
        peerConnectionObserver = observer
        peerConnection?.let { old ->
            if (localMediaStream != null) old.removeStream(localMediaStream)
            old.close()
            old.dispose()
        }
        // The !! makes a null result from the factory throw right here, before any coroutine is
        // launched.
        peerConnection = peerConnectionFactory.createPeerConnection(rtcConfig, observer)!!

        callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                localMediaStream?.let { peerConnection?.addStream(it) }
                _debugState.postValue(PeerViewDebugState.ADD_STREAM_SUCCESS)
            } catch (ex: IllegalStateException) {
                callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                    emitErrorEvent()
                }
                peerConnection?.dispose()
                peerConnection = null
                _debugState.postValue(PeerViewDebugState.ADD_STREAM_FAIL)
                Timber.e("addStream failed on PublishViewModel")
                callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                    onRtcConfigLoadedEvent()
                }
            }

            // Stops here after a failed addStream, or if disposeConnection has cleared the fields
            // in the meantime.
            if (peerConnection == null || peerConnectionObserver == null) return@launch
            // create data channel
            val channel = initDataChannel(peerConnection!!, peerConnectionObserver!!)
            if (streamId == null) {
                _debugState.postValue(PeerViewDebugState.REQUEST_PLAY_STREAM_ID_NULL)
                Timber.e("streamId is null before requestPlayUseCase - PeerViewModel")
                _errorEvent.emit(Unit)
                return@launch
            }
            if (channel == null) {
                _debugState.postValue(PeerViewDebugState.DATA_CHANNEL_FAILED)
                Timber.e("Data channel is null before requestPlayUseCase - PeerViewModel")
                _errorEvent.emit(Unit)
                return@launch
            }

            _debugState.postValue(PeerViewDebugState.REQUEST_PLAY)
            // The server sends the offer, so this side applies it as the remote description and
            // answers; the answer arrives in PeerConnectionObserver.onCreateSuccess.
            when(val response = requestPlayUseCase(callWebSocketViewModel, streamId!!)) {
                is Either.Success -> {
                    val sdp = SessionDescription(SessionDescription.Type.OFFER, response.data as String)
                    peerConnection?.setRemoteDescription(peerConnectionObserver, sdp)
                    peerConnection?.createAnswer(peerConnectionObserver, MediaConstraints())
                    _debugState.postValue(PeerViewDebugState.REQUEST_PLAY_SUCCESS)
                }
                is Either.Error -> {
                    _errorEvent.emit(Unit)
                    _debugState.postValue(PeerViewDebugState.REQUEST_PLAY_ERROR)
                }
            }

        }

        // Runs as soon as the setup coroutine is launched, without waiting for the offer exchange
        // to finish.
        listenForIceCandidates()
    }

    override fun disposeConnection() {
        _debugState.postValue(PeerViewDebugState.DISCONNECT_FROM_CALL)
        rtcConfigJob?.cancel()
        rtcConfigJob = null
        // Clearing the flag is what lets a later initConnection start a new rtcConfig collector.
        hasConnection = false

        // The teardown runs on GlobalScope, so it is not cancelled together with
        // callActivityViewModel's scope; any exceptions it throws are swallowed.
        GlobalScope.launch (Dispatchers.IO) {
            try {
                _peerMediaStream.postValue(null)
                peerConnectionState.postValue(PeerConnectionState.DISCONNECTED)
                if (peerConnection != null) {
                    hasConnection = false
                    peerConnection?.stopRtcEventLog()
                    // The local stream is detached only when it has at least one video track; an
                    // audio-only or null stream is left in place before close.
                    if (!localMediaStream?.videoTracks.isNullOrEmpty()) {
                        peerConnection?.removeStream(localMediaStream)
                    }
                }
            } catch (ex: Exception) {}

            try {
                peerConnection?.close()
                peerConnection?.dispose()
                peerConnection = null
                peerConnectionObserver = null
            } catch (ex: Exception) {}
        }

        // Runs straight away, without waiting for the background teardown above to finish.
        super.disposeConnection()
    }

    /**
     *
     *  STREAM ID OBSERVER METHODS
     *
     */
    private fun observeStreamId() {
        callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            // The emitted value itself is ignored downstream, because initConnection reads the
            // streamId field.
            streamIdFlow.collect { onStreamIdCollected(it) }
        }
    }

    fun setupStreamId(streamId: String) {
        // The field is assigned before the emit, so by the time the collector calls initConnection
        // the id is already available.
        this.streamId = streamId
        callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
            streamIdFlow.emit(streamId)
        }
        _debugState.postValue(PeerViewDebugState.SETUP_STREAM_ID)
    }

    inner class PeerConnectionObserver : PeerConnection.Observer, SdpObserver, DataChannel.Observer {

        /* SDP */
        override fun onCreateSuccess(sdp: SessionDescription) {
            // The answer is set as the local description first and is then handed on; onSetSuccess
            // or onSetFailure reports the result.
            peerConnection?.setLocalDescription(this, sdp)

            _debugState.postValue(PeerViewDebugState.CREATE_SDP_SUCCESS)
            if (streamId != null) {
                _debugState.postValue(PeerViewDebugState.START_PLAY)
                callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                    handleCreateSuccess(sdp)
                }
            } else {
                _debugState.postValue(PeerViewDebugState.START_PLAY_STREAM_ID_NULL)
                callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                    reportMissingStreamId()
                }
            }
        }

        override fun onSetSuccess() {
            Timber.e("set SDP successfully")
        }

        override fun onCreateFailure(p0: String?) {
            Timber.e("onCreateSDP Failure: %s", p0)
            _debugState.postValue(PeerViewDebugState.CREATE_SDP_ERROR)
            callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                reportCreateFailure()
            }
        }

        override fun onSetFailure(p0: String?) {
            Timber.e("could not set sdp%s", p0)
            _debugState.postValue(PeerViewDebugState.SET_SDP_ERROR)
        }

        override fun onConnectionChange(state: PeerConnection.PeerConnectionState) {
            // Delegates to the interface's default implementation, so connection-level state
            // changes add no behaviour of their own here.
            super.onConnectionChange(state)
        }

        override fun onSignalingChange(p0: PeerConnection.SignalingState?) {}

        override fun onIceConnectionChange(p0: PeerConnection.IceConnectionState?) {
            if (p0 != null) {
                // Every non-null ICE state is published for debugging, but only CONNECTED changes
                // the participant state.
                _iceConnectionDebugState.postValue(p0)
                if (p0 == PeerConnection.IceConnectionState.CONNECTED) {
                    // Switched to Main because setConnectedState uses setValue, which LiveData
                    // allows only on the main thread.
                    callActivityViewModel.viewModelScope.launch(Dispatchers.Main) {
                        setConnectedState()
                    }
                }
            }
            // The call model is notified on every ICE change, including a null state.
            callModelProvider.instance.onParticipantsStateChanged()
        }

        override fun onIceConnectionReceivingChange(p0: Boolean) {}

        /**
         * Forwarded so that COMPLETE can send the trickle-complete message tagged with the stream
         * id.
         */
        override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) {
            callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                onIceGatheringStateChanged(state)
            }
        }

        /**
         * Local candidates are forwarded only when a stream id exists; otherwise the missing id is
         * reported and the candidate is not forwarded.
         */
        override fun onIceCandidate(p0: IceCandidate) {
            if (streamId != null) {
                callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                    addIceCandidate(p0)
                }
            } else {
                callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                    reportMissingStreamId()
                }
            }
        }

        override fun onIceCandidatesRemoved(p0: Array<out IceCandidate>?) {}

        override fun onAddStream(p0: MediaStream?) {}

        override fun onRemoveStream(p0: MediaStream?) {}

        override fun onDataChannel(p0: DataChannel) {}

        override fun onRenegotiationNeeded() {}

        override fun onAddTrack(p0: RtpReceiver?, p1: Array<out MediaStream>?) {
            // Only the first stream attached to the added track is published, and receiving any
            // stream marks the peer CONNECTED.
            if (!p1.isNullOrEmpty()) {
                _peerMediaStream.postValue(p1[0])
                peerConnectionState.postValue(PeerConnectionState.CONNECTED)
            }
        }

        override fun onBufferedAmountChange(p0: Long) {}

        /**
         * One buffered actor per observer processes data-channel messages strictly in order on IO,
         * so slow parsing never blocks the WebRTC callback thread.
         */
        private val sharedPointerActor = callActivityViewModel.viewModelScope.actor<String>(Dispatchers.IO, Channel.BUFFERED) {
            this@PeerViewModel.sharedPointerActor(channel)
        }

        override fun onMessage(p0: DataChannel.Buffer?) {
            if (dataChannel != null) {
                if (p0 != null) {
                    val bb = p0.data
                    // Copies the buffer's remaining bytes; bb[bytes] is ByteBuffer.get, which
                    // fills the array and advances the buffer's position.
                    val bytes = ByteArray(bb.remaining())
                    bb[bytes]
                    val msg = String(bytes, Charsets.UTF_8)
                    Timber.e("---DATA CHANNEL: %s", msg)
                    // trySend does not suspend; if the actor's buffer is full or closed, the
                    // message is not delivered and no error is raised.
                    sharedPointerActor.trySend(msg)
                } else {
                    Timber.e("DATACHANNEL: buffer instance is null: %s", peerId)
                }
            } else {
                Timber.e("DATACHANNEL: dataChannel instance is null : %s", peerId)
            }
        }

        override fun onStateChange() {}
    }

    /**
     * Posted to _debugState as setup moves along: INIT, SETUP_STREAM_ID, INIT_CONNECTION,
     * RTC_CONFIG_LOADED, ADD_STREAM_*, REQUEST_PLAY_*, CREATE_SDP_*, START_PLAY, with the *_NULL
     * and error values marking where setup stopped.
     */
    enum class PeerViewDebugState : DebugState {
        INIT,
        SETUP_STREAM_ID,
        INIT_CONNECTION,
        RTC_CONFIG_LOADED,
        DATA_CHANNEL_FAILED,

        ADD_STREAM_SUCCESS,
        ADD_STREAM_FAIL,
        REQUEST_PLAY,
        REQUEST_PLAY_SUCCESS,
        REQUEST_PLAY_ERROR,
        CREATE_SDP_SUCCESS,
        CREATE_SDP_ERROR,
        SET_SDP_ERROR,
        START_PLAY,
        START_PLAY_SUCCESS,
        START_PLAY_ERROR,

        // These errors don't belong to a specific state
        REQUEST_PLAY_STREAM_ID_NULL,
        START_PLAY_STREAM_ID_NULL,
        UNEXPECTED_ERROR,

        DISCONNECT_FROM_CALL
    }

    fun setUserInfo(
        callId: Int,
        peerId: String
    ) {
        // The flag is set only after a successful fetch, so calls made while a request is still
        // pending each start their own fetch, and a failed fetch leaves the flag false so a later
        // call can retry.
        if (!userInfoAlreadySet) {
            callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                when(val response = getParticipantFromCallUseCase(callId, peerId)) {
                    is Either.Success -> {
                        val participant = response.data as UserEntity
                        _user.postValue(participant)
                        // The name from the backend is shown with the username included, whereas
                        // the UserEntity overload below shows it without.
                        _usernameToDisplay.postValue(participant.getFormattedNameWithUsername())
                        userInfoAlreadySet = true
                    }
                    is Either.Error -> {
                        Timber.e("Could not load participant information from backend")
                    }
                }
            }
        }
    }

    fun setUserInfo(
        userEntity: UserEntity?
    ) {
        // A null entity is ignored, and the first non-null entity wins over any later call to
        // either overload.
        if (userEntity != null && !userInfoAlreadySet) {
            _user.postValue(userEntity)
            _usernameToDisplay.postValue(userEntity.getFormattedNameWithoutUsername())
            userInfoAlreadySet = true
        }
    }

    /**
     * Does nothing without a stream id; the !! on usernameToDisplay requires that a user name has
     * already been posted before a mute succeeds.
     */
    fun muteParticipant() {
        this.streamId?.let { id ->
            callWebSocketViewModel.viewModelScope.launch {
                when(val result = muteParticipantsUseCase.invoke(callWebSocketViewModel, id)) {
                    is Either.Success -> {
                        // After the server confirms the mute, audio relay is switched off locally.
                        setAudioStreamConfigLiveData(false)
                        callModelProvider.instance.showMuteParticipantSuccessSnackBar(usernameToDisplay.value!!)
                    }
                    is Either.Error -> {
                        Timber.e("Error when mutating ")
                    }
                }
            }
        }
    }

    //region SETTERS
    override suspend fun setAsMainStream() {
        // Without a stream id this returns silently, posting neither a request nor an error.
        val streamId = this.streamId ?: return
        val result = setMainStreamUseCase.invoke(callWebSocketViewModel, streamId)
        if (result is Either.Success) {
            // The call model is asked to switch its main stream only after the server has accepted
            // the change; a server error becomes a one-shot message for the UI.
            callModelProvider.instance.requestMainStream(this)
        } else if (result is Either.Error) {
            _onMainStreamError.postValue(Event(result.exception.message))
        }
    }
    //endregion

    fun setConnectedState() {
        peerConnectionState.setValue(ICallParticipant.PeerConnectionState.CONNECTED)
    }

    fun onIceGatheringStateChanged(iceGatheringState: PeerConnection.IceGatheringState) {
        if (iceGatheringState == PeerConnection.IceGatheringState.COMPLETE) {
            // Only COMPLETE sends the trickle-complete message, and only if a stream id is set.
            streamId?.let { sendTrickleIceCompletedUseCase(callWebSocketViewModel, it) }
        }
    }

    suspend fun sharedPointerActor(channel: ReceiveChannel<String>) {
        // The loop ends only when the channel is closed, and each message is handled fully before
        // the next one.
        for (message in channel) {
            try{
                val annotation = gson.fromJson(message, WSCallAnnotation::class.java)
                // The sender is stamped from the currently loaded user, which may still be null if
                // user info has not been set yet.
                annotation.fromUserId = user.value?.id

                if (annotation.type == WSCallAnnotation.WSAnnotationType.sharedPointer) {
                    callModelProvider.instance.addSharedPointer(annotation)
                }

            } catch (e: Exception) {
                // A malformed message is logged and skipped, so the actor keeps running for the
                // messages that follow.
                Timber.e("Annotation Parsing Error: %s", e.message)
            }
        }
    }

    private suspend fun configurePlayStreamVisibility(isVisible : Boolean) {
        // Visibility is passed as the first StreamConfig parameter and the other two are fixed to
        // true; nothing is sent without a stream id.
        val streamConfig = ICallParticipant.StreamConfig(isVisible, true, true)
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
        // Null configurations are skipped, so they never close an existing connection.
        configuration?.let { onRtcConfigLoaded(it) }
    }

    suspend fun onIceCandidateCollected(either: Either<WsIceCandidateResponse>) {
        when (either) {
            is Either.Success -> {
                onIceCandidateReceived(either.data)
            }
            is Either.Error -> {
                Timber.e("listenForIceCandidate error: %s", either.exception.message)
                // A failed candidate from the websocket surfaces as an error event, while the
                // collector keeps running for later candidates.
                _errorEvent.emit(Unit)
            }
        }
    }

    suspend fun onNavigationAnnotation(annotation: WSCallAnnotation) {
        callModelProvider.instance.addNavAnnotationToFlow(
            annotation
        )
    }
    suspend fun onSharedPointerAnnotation(annotation: WSCallAnnotation) {
        callModelProvider.instance.addSharedPointerToAnnotationsFlow(
            annotation
        )
    }

    suspend fun onStreamIdCollected(streamId: String) {
        // initConnection does nothing if a connection is already active, so a repeated stream id
        // does not rebuild it.
        initConnection()
    }

    suspend fun onRtcConfigLoadedEvent() {
        // This is the second of the two error emissions made when addStream fails.
        _errorEvent.emit(Unit)
    }

}
