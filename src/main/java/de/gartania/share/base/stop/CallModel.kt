/*
 * Owns the WebRTC state of one call: an EGL context, two PeerConnectionFactory instances (one for
 * the local published stream, one for remote peers), the local camera and audio stream, and the
 * list of call participants. createEglBase must run before setupEncodersAndDecoders, and both must
 * run before initLocalMediaStream, because each step reads what the previous one built. Entering
 * the call goes through enterCallUseCase, which creates a PeerViewModel for every invited user
 * except the own one and adds it through addPeer. Participant counts, annotations and debug states
 * flow out through LiveData and coroutine flows. disconnect sets isDisconnecting, then tears down
 * participant connections, the local stream and both factories.
 */
package de.gartania.share.base.stop

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallParticipantEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.usecases.GetCallFromAPIUseCase
import de.gartania.share.base.usecases.call_stop.EnterCallUseCase
import de.gartania.share.base.utility.SnackButtonBarData
import de.gartania.share.base.viewmodel.WebSocketViewModel
import de.gartania.share.base.webrtc.AppRTCAudioManager
import de.gartania.share.base.webrtc.ShareVideoSink
import de.gartania.share.base.webrtc.WebRTCUtil
import de.gartania.share.base.webrtc.capturer.Camera1Enumerator
import de.gartania.share.base.webrtc.capturer.Camera2Enumerator
import de.gartania.share.base.webrtc.capturer.CameraEnumerator
import de.gartania.share.base.webrtc.capturer.CameraVideoCapturer
import de.gartania.share.base.websocket.WebSocketMessage
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoFrame
import org.webrtc.VideoSource
import timber.log.Timber

/**
 * Participant changes reach observers through LiveData written on the main thread and through
 * flows emitted from coroutines, so callers on IO switch to Main before writing LiveData values.
 */
class CallModel(
    val context: Context,
    val callActivityViewModel: CallActivityViewModel
) : KoinComponent {

    /**
     * Must be assigned before removeParticipantFromCall, requestMainStream or mainPeer are used.
     * Otherwise the lateinit access throws.
     */
    lateinit var callFragmentViewModel: CallFragmentViewModel

    // The active call loaded from the backend
    var call: CallEntity? = null

    // Implementation of AppRTCAudioManager to handle all audio related tasks in our WebRTC call.
    var audioManager: AppRTCAudioManager? = null

    // WebRTC capturer to get video frames coming from the camera.
    var cameraCapturer: CameraVideoCapturer? = null

    // Source handling audio tracks for the local audio
    var audioSource: AudioSource? = null

    // Source handling video tracks for camera and screen recording video.
    var videoSource: VideoSource? = null

    // The PeerConnectionFactory builds the core WebRTC objects used in a WebRTC call (PeerConnections, MediaStreams, ...).
    lateinit var peerConnectionFactory: PeerConnectionFactory

    // The PublishConnectionFactory builds the core WebRTC objects used in a WebRTC call (PeerConnections, MediaStreams, ...).
    lateinit var publishConnectionFactory: PeerConnectionFactory

    // EglBase bridges JNI gap for display of render/rendering.
    var eglBase: EglBase? = null

    // The Peer Connection Store for each participant
    val callParticipantList = CopyOnWriteArrayList<ICallParticipant>()

    /**
     * Koin resolves these lazily on first access. maximumNoOfCallParticipants and pipModeEnabled
     * read sessionManager and pipModeStateProvider while the object is being constructed, so those
     * definitions must already be resolvable when a CallModel is created.
     */
    val sessionManager: SessionManager by inject()
    val application: Application by inject()
    private val enterCallUseCase: EnterCallUseCase by inject()
    private val getCallFromApiUseCase: GetCallFromAPIUseCase by inject()
    private val pipModeStateProvider: PiPModeStateProvider by inject()
    private val webSocketViewModel: WebSocketViewModel by inject()

    // General callId of the call
    var callId: Int = -1
    /**
     * Set only by disconnect and never cleared here. Once it is set,
     * checkParticipantRemovalFromCall and onParticipantLeftCallWsMessage return without touching
     * the participant list.
     */
    var isDisconnecting = false

    // Contains the local owners AudioTrack and VideoTrack
    var localMediaStream: MediaStream? = null
    /**
     * Read-only alias of localMediaStream. It stays null until initLocalMediaStream has run.
     */
    val ownStream: MediaStream? get() = localMediaStream
    // the media streams of the remote participants
    val allStreams: List<MediaStream>
        get() = callParticipantList.filter { !it.isOwnUser() }.mapNotNull { it.peerMediaStream.value }

    // Sinks for rendering with effects and encoding the own camera&streamMainFragment streams
    val shareCameraSink = ShareVideoSink()

    // WebRTC capturer to get video frames coming from the owners streamMainFragment when capturing is activated
    lateinit var surfaceTextureHelper: SurfaceTextureHelper

    // Callback receiving the next camera frame once, reset after delivery
    var cameraFrameCallback: ((ByteArray) -> Unit)? = null

    // Copy of the last camera frame handed to the cameraFrameCallback
    var frameClone: ByteArray? = null

    // Web socket for publishing and watching streams in the call
    val callWebSocket = CallWebSocketViewModel(callActivityViewModel.viewModelScope)

    // Current WebRTC configuration
    val rtcConfigReadyFlow = MutableStateFlow<PeerConnection.RTCConfiguration?>(null)

    // Is fired by MediaOrder to set the actual MainPeer
    val mainStreamChangedFlow = MutableStateFlow("")

    // Current MainStream Configuration
    val mainStreamConfigState = MutableStateFlow<WSMainStreamConfig?>(null)

    // Informs MediaOrder to actual config
    val dispatchOnMainStreamStateUpdated = MutableStateFlow<WSMainStreamConfig?>(null)

    // collects a received shared pointer
    val addSharedPointerFlow = MutableStateFlow<WSCallAnnotation?>(null)

    // collects a received navigation annotation
    val addNavAnnotationFlow = MutableStateFlow<WSCallAnnotation?>(null)

    // PeerViewModel for the publisher
    var publishViewModel: PublishViewModel? = null

    // stream id of the screen share shown as main stream, null or empty while there is none
    val _screenShareStreamId = MutableLiveData<String?>()

    // Current MainPeer in MediaOrder is set from MainFragment
    val mainPeer
        get() = callFragmentViewModel.mainPeer

    /**
     * Read once at construction. It falls back to 100 when either the static settings or the field
     * is null.
     */
    val maximumNoOfCallParticipants: Int =
        sessionManager.staticSettings?.maximumNoOfCallParticipants ?: 100

    /**
     * A SharedFlow with no replay, so peers added while nothing collects are not re-delivered.
     * publisherAddedEvent, being a StateFlow, keeps the latest publisher for late collectors.
     */
    val peerAddedEvent = MutableSharedFlow<ICallParticipant>()
    val publisherAddedEvent = MutableStateFlow<PublishViewModel?>(null)

    val _zoomLevel = MutableLiveData(CallActivityViewModel.ZoomLevel.ZOOMLEVEL_1)
    val zoomLevel: LiveData<CallActivityViewModel.ZoomLevel> = _zoomLevel

    val _flashlightState = MutableLiveData<FlashlightState>()
    val flashlightState: LiveData<FlashlightState> = _flashlightState

    /**
     * Starts as white and is replaced by the own participant's color in enterCall when that color
     * is present.
     */
    val annotationColor = MutableStateFlow("#ffffff")

    val _assignedCaseId = MutableLiveData<Int>()
    val assignedCaseId: LiveData<Int> = _assignedCaseId
    /**
     * Starts UNASSIGNED. In this class, only setAssignedCaseId moves it to ASSIGNED.
     */
    val _assignCallToCaseState =
        MutableLiveData(CallActivityViewModel.AssignCallToCaseState.UNASSIGNED)
    val assignCallToCaseState: LiveData<CallActivityViewModel.AssignCallToCaseState> =
        _assignCallToCaseState

    /**
     * Holds no value until the first addPeer or removal.
     */
    val _canAddCallParticipant = MutableLiveData<Boolean>()
    val canAddCallParticipant: LiveData<Boolean> = _canAddCallParticipant

    /**
     * Starts at 0. addPeer adds 1 and removeParticipantFromCall subtracts 1. The publisher is
     * counted too, because initPublishViewModelConnection adds it through addPeer.
     */
    val _callParticipantsNumber = MutableLiveData(0)
    val callParticipantsNumber: LiveData<Int> = _callParticipantsNumber

    val _callChatGroupId = MutableLiveData<Pair<Int, Int?>>()
    val callChatGroupId: LiveData<Pair<Int, Int?>> = _callChatGroupId

    val _showSnackBar = MutableLiveData<Event<SnackButtonBarData>>()
    val showSnackBar: LiveData<Event<SnackButtonBarData>> = _showSnackBar

    /**
     * Shared stream for both navigation and shared-pointer annotations. It has no replay, so only
     * active collectors see each annotation.
     */
    val _annotationsFlow = MutableSharedFlow<WSCallAnnotation>()
    val annotationsFlow: SharedFlow<WSCallAnnotation> = _annotationsFlow
    private val _participantLeftCallFlow = MutableSharedFlow<ICallParticipant>()
    val participantLeftCallFlow: SharedFlow<ICallParticipant> = _participantLeftCallFlow
    private val _peerRemovedEvent = MutableSharedFlow<ICallParticipant>()
    val peerRemovedEvent: SharedFlow<ICallParticipant> = _peerRemovedEvent

    val callParticipantsStateChanged = MutableLiveData<Event<Unit>>()

    /**
     * Recomputed only when callParticipantsStateChanged fires, not when canDisableRemoteComponents
     * changes. For example, with one remote participant relaying audio and remote components
     * disableable, the next state change yields true.
     */
    val muteAllBtnEnabled = callParticipantsStateChanged.map {
        callParticipantList.any { !it.isOwnUser() && it.ownMediaState.value?.relayAudio == true } && canDisableRemoteComponents.value == true
    }

    /**
     * Collected eagerly in the activity's scope, so it is false until the provider emits. It keeps
     * the latest value even without observers.
     */
    val pipModeEnabled = pipModeStateProvider.enabled.stateIn(
        callActivityViewModel.viewModelScope,
        SharingStarted.Eagerly,
        false
    )

    private val _canDisableRemoteComponents = MutableLiveData(false)
    val canDisableRemoteComponents: LiveData<Boolean> = _canDisableRemoteComponents

    val _callDebugState = MutableLiveData<CallDebugState>()
    val callDebugState: LiveData<CallDebugState> = _callDebugState

    /**
     * Triggered by every change of the assignment state, but the result depends only on the own
     * user type: true for INTERNAL users.
     */
    val caseButtonEnabled = assignCallToCaseState.map {
        sessionManager.selfEntity?.userType == UserEntity.UserType.INTERNAL
    }

    /**
     * Must run before setupEncodersAndDecoders and initLocalMediaStream, which both read eglBase.
     */
    fun createEglBase() {
        val base = EglBase.create()
        this.eglBase = base
    }

    /**
     * Builds the factory handed to every PeerViewModel in createPeerViewModel. Its decoder shares
     * the EGL context so remote frames can be rendered with it.
     */
    private fun createPeerConnectionFactory(eglBase: EglBase) {
        val defaultVideoDecoderFactory =
            DefaultVideoDecoderFactory(eglBase.eglBaseContext)
        val videoEncoderFactory =
            WebRTCUtil.createVideoEncoderFactory(null)
        val builder = PeerConnectionFactory.builder()
        val peerFactory = builder.setVideoEncoderFactory(videoEncoderFactory)
            .setVideoDecoderFactory(defaultVideoDecoderFactory).createPeerConnectionFactory()
        this.peerConnectionFactory = peerFactory
        val PeerFactory = this.peerConnectionFactory
        PeerFactory.printInternalStackTraces(true)
    }

    /**
     * Builds the factory for the local side. initLocalMediaStream, initOwnAudio, initOwnVideo and
     * startCamera create the stream, sources and tracks from it, using the publisher encoder
     * factory bound to the EGL base.
     */
    private fun createPublishConnectionFactory(eglBase: EglBase) {
        val defaultVideoDecoderFactory =
            DefaultVideoDecoderFactory(eglBase.eglBaseContext)
        val builder = PeerConnectionFactory.builder()
        this.publishConnectionFactory =
            builder.setVideoEncoderFactory(
                WebRTCUtil.createPublisherVideoEncoderFactory(eglBase)
            ).setVideoDecoderFactory(defaultVideoDecoderFactory)
                .createPeerConnectionFactory()
    }

    /**
     * Does nothing if a publisher already exists or if no own user is known, so repeated calls
     * keep the first instance. The peer id is the own user id as a string.
     */
    fun createPublishViewModel() {
        if (publishViewModel == null) {
            if (sessionManager.selfEntity != null) {
                val selfEntity = sessionManager.selfEntity
                // create a PublishViewModel
                publishViewModel = PublishViewModel(
                    callActivityViewModel,
                    callWebSocket, selfEntity?.id.toString()
                )
            }
        }
    }

    /**
     * Needs publishConnectionFactory from setupEncodersAndDecoders. The SurfaceTextureHelper must
     * be created before initOwnVideo, because startCamera passes it to the capturer's initialize.
     */
    fun initLocalMediaStream() {
        localMediaStream = publishConnectionFactory.createLocalMediaStream("ARDAMS")
        surfaceTextureHelper = SurfaceTextureHelper.create(
            "CaptureThread",
            eglBase?.eglBaseContext
        )
        initOwnVideo()
        initOwnAudio()
    }

    /**
     * Runs in a Main coroutine, so the audio track is added after initLocalMediaStream returns.
     * Until then the stream may hold only the video track.
     */
    private fun initOwnAudio() {
        callActivityViewModel.viewModelScope.launch(Dispatchers.Main) {
            audioManager = AppRTCAudioManager.create(application.applicationContext)

            // Speakerphone is the preferred output when nothing else is selected.
            audioManager!!.setDefaultAudioDevice(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE)

            // The device-change callback is empty, so audio device switches are not reported to
            // this class.
            audioManager!!.start { audioDevice: AppRTCAudioManager.AudioDevice?, set: Set<AppRTCAudioManager.AudioDevice?>? -> }

            // Create an AudioSource instance
            audioSource = publishConnectionFactory.createAudioSource(MediaConstraints())

            val localAudioTrack: AudioTrack =
                publishConnectionFactory.createAudioTrack("ARDAMSa0", audioSource)

            localMediaStream!!.addTrack(localAudioTrack)
        }
    }
    /**
     * startCamera creates videoSource if it is missing, so the source exists by the time the video
     * track is built from it.
     */
    private fun initOwnVideo() {
        startCamera()
        val localVideoTrack = publishConnectionFactory.createVideoTrack("ARDAMSv0", videoSource)
        localVideoTrack.setEnabled(true)
        localMediaStream?.addTrack(localVideoTrack)
    }

    /**
     * The own user is skipped, and every other participant must carry a user object because of the
     * non-null assertion. Duplicates by peer id are dropped in addPeer. The debug state is written
     * with value, so this must run on Main, as it does from enterCall.
     */
    private suspend fun onInvitedParticipantsLoaded(invitedParticipants: Array<CallParticipantEntity>) {

        for (peer in invitedParticipants.filter { it.userId != sessionManager.selfEntity!!.id }
            .map { createPeerViewModel(it.user!!) })
            addNewParticipant(peer)

        _callDebugState.value = CallDebugState.PEERS_CREATED
    }

    /**
     * Torch state exposed through flashlightState.
     */
    enum class FlashlightState {DISABLED, ENABLED, DEACTIVATED_OR_UNSUPPORTED}

    /**
     * Only PEERS_CREATED and CALL_LOADED are set directly here; the other states arrive through
     * setCallDebugState. In enterCall, PEERS_CREATED is set before CALL_LOADED.
     */
    enum class CallDebugState {
        INIT,
        CALL_LOADED,
        PEERS_CREATED,
        START_CALL_SERVICE_CONNECTION,
        PARTICIPANTS_LOADED_FROM_CALL_SERVICE
    }

    /**
     * The entry leaves the list at once, while the count, capacity flag and removal event follow
     * later on Main.
     */
    private fun removeParticipantFromCall(participant: ICallParticipant) {
        callParticipantList.remove(participant)
        // Runs on callFragmentViewModel's scope, so callFragmentViewModel must be initialised
        // before any participant is removed. The LiveData are set there too: callers run on IO.
        callFragmentViewModel.viewModelScope.launch(Dispatchers.Main) {
            // The check is made against the size after removal. For example, 4 remaining entries
            // with a maximum of 100 gives true.
            _canAddCallParticipant.value =
                callParticipantList.size <= maximumNoOfCallParticipants
            // The assertion relies on the initial value of 0 set at construction.
            _callParticipantsNumber.value = _callParticipantsNumber.value!! - 1
            _peerRemovedEvent.emit(participant)
        }
    }

    /**
     * A null id leaves the LiveData unchanged. The second element of the pair is always null here.
     * This writes value, so it runs on Main.
     */
    private fun setCallChatGroupId(callChatGroupId: Int?) {
        callChatGroupId?.let {
            _callChatGroupId.value = Pair(it, null)
        }
    }

    /**
     * Initializes the WebRTC library globally, then both factories. If eglBase is null, only an
     * error is logged and both lateinit factories stay unset, so later use of them throws.
     */
    fun setupEncodersAndDecoders(context: Context) {
        eglBase?.let {
            PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(
                    context
                ).createInitializationOptions()
            )
            createPublishConnectionFactory(it)
            createPeerConnectionFactory(it)
        } ?: Timber.e("EglBase is null when creating PeerConnectionFactory")
    }

    /**
     * Without a participant or a color, the default white stays in place.
     */
    private suspend fun setupOwnColorAnnotation(ownParticipant: CallParticipantEntity?) {
        ownParticipant?.color?.let { annotationColor.emit(it) }
    }

    /**
     * Goes to a StateFlow, which keeps only the latest annotation and skips an emit equal to the
     * current value. addNavAnnotationToFlow instead forwards every non-null annotation to
     * annotationsFlow.
     */
    suspend fun addNavAnnotation(navAnnotation: WSCallAnnotation?) {
        addNavAnnotationFlow.emit(navAnnotation)
    }

    suspend fun addNavAnnotationToFlow(navAnnotation: WSCallAnnotation?) {
        navAnnotation?.let { _annotationsFlow.emit(it) }
    }

    /**
     * Null-tolerant entry point for peers built in onInvitedParticipantsLoaded.
     */
    suspend fun addNewParticipant(peer: PeerViewModel?) {
        peer?.let { addPeer(it) }
    }

    /**
     * A participant whose peerId is already in the list is ignored, so repeated adds neither
     * change the count nor fire events.
     */
    suspend fun addPeer(callParticipant: ICallParticipant) {
        // Check if peer is already part of Peer Store
        val found = callParticipantList.any { participant ->
            participant.peerId == callParticipant.peerId
        }
        if (found.not()) {
            callParticipantList.add(callParticipant)
            // The publisher is added from IO, so the LiveData are set on the main thread.
            withContext(Dispatchers.Main) {
            // For example, adding a third participant with a maximum of 100 sets the flag to true
            // and raises the count from 2 to 3.
            _canAddCallParticipant.value = callParticipantList.size <= maximumNoOfCallParticipants
            _callParticipantsNumber.value = _callParticipantsNumber.value!! + 1
            }

            // A publisher goes to the StateFlow; every other participant goes to peerAddedEvent,
            // whose emit waits for its active collectors.
            when (callParticipant) {
                is PublishViewModel -> {
                    publisherAddedEvent.emit(callParticipant)
                }
                else -> {
                    peerAddedEvent.emit(callParticipant)
                }
            }
        }
    }

    /**
     * Stored like addNavAnnotation: latest value only, with equal consecutive values merged.
     */
    suspend fun addSharedPointer(sharedPointerAnnotation: WSCallAnnotation?) {
        addSharedPointerFlow.emit(sharedPointerAnnotation)
    }

    /**
     * Null is skipped; anything else reaches annotationsFlow.
     */
    suspend fun addSharedPointerToAnnotationsFlow(sharedPointerAnnotation: WSCallAnnotation?) {
        sharedPointerAnnotation?.let {
            _annotationsFlow.emit(
                it
            )
        }
    }

    /**
     * Two-step removal. A participant whose connection is not yet DISCONNECTED is only marked, and
     * onParticipantLeftCallWsMessage removes it later. Its connection state must hold a value, or
     * the assertion throws. The return leaves the whole function.
     */
    fun checkParticipantRemovalFromCall(user: UserEntity) {
        if(isDisconnecting) return
        callParticipantList.firstOrNull { it.peerId == user.id.toString() }
            ?.let { participant ->
                val peerConnectionState = participant.peerConnectionState.value!!
                if (peerConnectionState != ICallParticipant.PeerConnectionState.DISCONNECTED) {
                    participant.markedToBeRemoved = true
                    return
                }

                removeParticipantFromCall(participant)
            }
    }

    /**
     * If the own user, its id or its token is missing, nothing is sent and neither callback runs.
     * The current callId field is sent with the request.
     */
    fun createChatForCall(onSuccess: (WebSocketMessage) -> Unit = {}, onError: (Exception?) -> Unit = {}) {
        sessionManager.self?.let { self ->
            if(self.id != null && self.authToken != null)
                webSocketViewModel.createCallChat(callId, self.id!!, self.authToken!!, onSuccess, onError)
        }
    }
    /**
     * Uses the remote factory and hands over localMediaStream as it is at this moment, so it
     * should run after initLocalMediaStream to pass a non-null stream.
     */
    fun createPeerViewModel(user: UserEntity): PeerViewModel {
        val peer = PeerViewModel(
            callActivityViewModel,
            callWebSocket,
            localMediaStream,
            user.id.toString(),
            peerConnectionFactory
        )
        peer.setUserInfo(user)
        return peer
    }

    /**
     * Three separate try blocks, so a failure in one step does not skip the following ones.
     */
    fun disableLocalStream() {
        try {
            cameraCapturer?.stopCapture()
        } catch (_: Exception) {
        }
        try {
            audioManager?.stop()
            // When localMediaStream is null, null != 0 holds and the safe call does nothing.
            // Dispose is skipped only for an existing stream with no video tracks.
            if (this.localMediaStream?.videoTracks?.size != 0) {
                localMediaStream?.dispose()
            }
        } catch (_: IllegalStateException) {
        }
        try {
            if (cameraCapturer != null) {
                cameraCapturer!!.dispose()
                cameraCapturer = null
            }
            videoSource?.dispose()
            audioSource?.dispose()
        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * The flag is set first, so participant-left and removal messages arriving during teardown are
     * ignored. Connections are disposed before the factories they were created from.
     */
    fun disconnect() {
        isDisconnecting = true
        for(participant in callParticipantList) {
            participant.disposeConnection()
        }
        disableLocalStream()
        // The catch also covers factories that were never initialized, since the lateinit access
        // throws a RuntimeException.
        try {
            peerConnectionFactory.dispose()
            publishConnectionFactory.dispose()
        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * Passes the currently loaded call, which loadCallInfo may have set, to the use case. Errors
     * are returned unchanged.
     */
    suspend fun enterCall(onKickUserDialogComplete: suspend () -> Boolean): Either<Int?> {
        return when (val either = enterCallUseCase(call, callWebSocket, onKickUserDialogComplete)) {
            is Either.Error -> {
                either
            }

            // The call's LiveData are set on the main thread; the pre-call page enters on IO.
            is Either.Success -> withContext(Dispatchers.Main) {
                // Success without data yields Success(null). With data, the order is:
                // participants, then own color, case, chat group, and finally the CALL_LOADED
                // state. The result carries the callId field.
                either.data?.let { callEntity ->
                    call = callEntity
                    onInvitedParticipantsLoaded(callEntity.participants)

                    // Set the own peer's annotation color and maybe the assigned case
                    setupOwnColorAnnotation(
                        callEntity.participants.find { p ->
                            p.userId == sessionManager.selfEntity!!.id
                        }
                    )
                    setAssignedCaseId(callEntity.caseId)
                    setCallChatGroupId(callEntity.chatGroupId)

                    // call loaded
                    _callDebugState.value = CallDebugState.CALL_LOADED
                    Either.Success<Int?>(callId)
                } ?: Either.Success(null)
            }
        }
    }

    /**
     * On error, call keeps its previous value and the exception is only logged.
     */
    suspend fun loadCallInfo(callId: Int) {
        getCallFromApiUseCase.setParam(callId)
        when (val call = getCallFromApiUseCase()) {
            is Either.Success -> {
                this.call = call.data
            }
            is Either.Error -> {
                Timber.e("Error on loadCallInfo: %s", call.exception)
            }
        }
    }

    /**
     * The connection is disposed at once, and the left event is emitted on IO. The entry is
     * removed from the list only if checkParticipantRemovalFromCall marked it earlier.
     */
    fun onParticipantLeftCallWsMessage(peerId: String) {
        // If the call is about to disconnect, we want prevent any updates!
        if (isDisconnecting) return

        callParticipantList.firstOrNull { it.peerId == peerId }?.let { participant ->
            participant.disposeConnection()
            callActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                _participantLeftCallFlow.emit(participant)
            }
            // if marked for removal remove it
            if (participant.markedToBeRemoved) {
                removeParticipantFromCall(participant)
            }
        }
    }

    /**
     * postValue may merge several calls made before the main thread runs, so observers can see one
     * event for several changes.
     */
    fun onParticipantsStateChanged() {
        callParticipantsStateChanged.postValue(Event(Unit)) // reached from IO and WebRTC threads
    }

    /**
     * Asks through callFragmentViewModel for this participant's stream to become the main stream
     * in LIVE state.
     */
    fun requestMainStream(newMainPeer: ICallParticipant) {
        callFragmentViewModel.setMainStreamConfig(
            newMainPeer.streamId, WSMainStreamConfig.State.LIVE
        )
    }

    /**
     * Null is ignored. Both LiveData are written with value, so this must be called on Main.
     */
    fun setAssignedCaseId(attachedCaseId: Int?) {
        attachedCaseId?.let {
            _assignedCaseId.value = it
            _assignCallToCaseState.value = CallActivityViewModel.AssignCallToCaseState.ASSIGNED
        }
    }

    /**
     * Writes with value, so it must be called on Main.
     */
    fun setCallDebugState(state: CallDebugState) {
        _callDebugState.value = state
    }

    /**
     * This only changes muteAllBtnEnabled at its next participant state change.
     */
    fun setDisabledStreamComponentsConfig(canDisableRemoteComponents: Boolean) {
        _canDisableRemoteComponents.value = canDisableRemoteComponents
    }

    /**
     * Because this is a StateFlow, emitting the id that is already current notifies no one.
     */
    suspend fun setMainStream(streamId: String) {
        mainStreamChangedFlow.emit(streamId)
    }

    /**
     * createPublishViewModel must have run and found an own user; otherwise this only logs. The
     * publisher is added to the list and counted before its connection starts.
     */
    suspend fun initPublishViewModelConnection() {
        // We need to have the publishViewModel initialized at this point!
        if (this.publishViewModel == null) {
            Timber.e("PublishViewModel not initialized")
            return
        }
        addPeer(this.publishViewModel!!)
        this.publishViewModel?.initConnection()
    }

    /**
     * Sets up the encoders, decoders and local stream on Main, then the PublishViewModel on IO.
     */
    fun setupStream(viewModelScope: CoroutineScope) {
        // The Main step finishes before the IO step starts, because each withContext suspends the
        // coroutine until it completes.
        viewModelScope.launch {
            // first - RTC config!
            withContext(Dispatchers.Main) {
                setupStreamEncodersAndDecoders()
            }
            withContext(Dispatchers.IO) {
                setupStreamPublishViewModel()
            }
        }
    }

    /**
     * Writes with value, so it must be called on Main. The message comes from a string resource
     * formatted with the user name.
     */
    fun showMuteParticipantSuccessSnackBar(usernameToDisplay: String) {
        val msg = de.gartania.share.base.utility.getString(
            R.string.mute_participant_success_msg,
            usernameToDisplay
        )
        _showSnackBar.value = Event(
            SnackButtonBarData(
                msg
            )
        )
    }

    /**
     * During a switch, the target side is chosen: switching from the back camera opens the front
     * one and vice versa. No selection means back. A null camera name throws at the capturer call.
     */
    fun startCamera() {
        val enumerator = theRightCameraEnumerator
        val cameraName = when (callActivityViewModel.cameraSelection.value) {
            CallActivityViewModel.CameraSelection.FRONTFACING,
            CallActivityViewModel.CameraSelection.SWITCHING_FROM_BACKFACING -> {
                WebRTCUtil.getFrontFacingCamera(enumerator)
            }

            CallActivityViewModel.CameraSelection.BACKFACING,
            CallActivityViewModel.CameraSelection.SWITCHING_FROM_FRONTFACING,
            null -> {
                WebRTCUtil.getBackFacingCamera(enumerator)
            }
        }

        // One-shot delivery: the first byte frame after cameraFrameCallback is set is cloned, kept
        // in frameClone, passed on, and the callback is cleared.
        val frameCallback: (ByteArray) -> Unit = { frame ->
                synchronized(frame) {
                    if (cameraFrameCallback != null) {
                        Timber.e("frame "+frame+frame.size)
                        frameClone = frame.clone()
                        cameraFrameCallback!!.invoke(frameClone!!)
                        cameraFrameCallback = null
                    }
                }
        }
        // Acts only when Camera2 is unsupported. The callback is cleared before conversion, so one
        // frame at most is delivered, even when the I420-to-NV21 conversion throws. frameClone is
        // not set on this path.
        val frameCallback2: (VideoFrame) -> Unit = { frame ->
            if(WebRTCUtil.isCamera2Supported(context) == false) {
                synchronized(frame) {
                    if (cameraFrameCallback != null) {
                        val cb = cameraFrameCallback
                        cameraFrameCallback = null
                        try {
                            val buffer  = frame.buffer.toI420()

                            if (buffer != null) {
                                val data = WebRTCUtil.createNV21Data(buffer)
                                cb!!.invoke(data!!)
                            }
                        }catch (ex:Exception){
                            Timber.e("hdfreeze"+ex.message)
                        }
                    }
                }
            }
        }
        cameraCapturer = WebRTCUtil.getCameraCapturer(enumerator, cameraName!!, shareCameraSink,frameCallback,frameCallback2)

        // Created once and reused by later startCamera calls, so the video track from initOwnVideo
        // keeps its source across camera switches.
        if (videoSource == null) {
            videoSource = publishConnectionFactory.createVideoSource(false)
        }

        if(cameraCapturer != null) {

            cameraCapturer?.stopCapture()

            // Needs the surfaceTextureHelper from initLocalMediaStream. Frames go to
            // shareCameraSink and to the video source's observer.
            cameraCapturer!!.initialize(
                surfaceTextureHelper,
                shareCameraSink,
                application.applicationContext,
                videoSource?.capturerObserver
            )

            // The same size is used for capture and for adaptOutputFormat, so the source's output
            // matches the captured frames.
            val size = WebRTCUtil.getCameraResolution(true)

            // The two listed device models capture and output at 20 fps; all others use 30.
            if (Build.MODEL == "EMBT3C" || Build.MODEL == "EMBT3S") {
                cameraCapturer!!.startCapture(size.width, size.height, 20)
                videoSource?.adaptOutputFormat(size.width, size.height, 20)
            } else {
                cameraCapturer!!.startCapture(size.width, size.height, 30)
                videoSource?.adaptOutputFormat(size.width, size.height, 30)
            }
        }
    }

    /**
     * Builds a new enumerator on every access: Camera2 when the device supports it, otherwise
     * Camera1Enumerator(true).
     */
    private val theRightCameraEnumerator: CameraEnumerator
        get() = if (WebRTCUtil.isCamera2Supported(application.applicationContext)) Camera2Enumerator(
            application.applicationContext
        ) else Camera1Enumerator(true)
}
