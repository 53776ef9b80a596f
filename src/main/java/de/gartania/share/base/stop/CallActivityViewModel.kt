/*
 * Turns the call web socket's flows into LiveData and SharedFlow events for a call screen, and
 * handles the user's media, camera, flashlight, stats and leave actions. All call state lives
 * behind callModelProvider.instance, so this class mainly reads it, changes it and posts results.
 * After listenForNotifications starts the collectors, a participants-loaded message sets up the
 * publish connection, applies each peer's stream id and relay flags, and then fetches the RTC
 * config. Every teardown path sets isDisconnecting before doing async work, so handlers that check
 * that flag stop early once leaving has begun.
 */
package de.gartania.share.base.stop

import android.app.Application
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.TurnServer
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.usecases.GetCallFromAPIUseCase
import de.gartania.share.base.usecases.GetSafetyWarningFromAPIUseCase
import de.gartania.share.base.usecases.JoinInvitationCallUseCase
import de.gartania.share.base.usecases.call.CallUserUseCase
import de.gartania.share.base.usecases.call_stop.CreateWebRTCConfigUseCase
import de.gartania.share.base.usecases.call_stop.IsFlashlightSupportedUseCase
import de.gartania.share.base.usecases.call_stop.LeaveCallUseCase
import de.gartania.share.base.usecases.call_stop.MuteAllParticipantsUseCase
import de.gartania.share.base.utility.CustomDialog
import de.gartania.share.base.utility.SnackButtonBarData
import de.gartania.share.base.utility.getString
import de.gartania.share.base.viewmodel.WebSocketViewModel
import de.gartania.share.base.webrtc.WebRTCUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.webrtc.EglBase
import org.webrtc.PeerConnection
import org.webrtc.VideoSink
import org.webrtc.VideoTrack
import timber.log.Timber

/**
 * Each by inject() property is resolved through Koin on first access, so a missing binding only
 * fails when that property is first used.
 */
class CallActivityViewModel : ViewModel(), KoinComponent, LifecycleObserver {

    /**
     * The web socket, participant list, media stream, factories and flags this class works with
     * are all reached through its instance property.
     */
    internal val callModelProvider: CallModelProvider by inject()
    val application: Application by inject()
    val sessionManager: SessionManager by inject()

    val moshi: Moshi by inject()

    val shareDatabase: ShareDatabase by inject()

    private val createWebRTCConfigUseCase: CreateWebRTCConfigUseCase by inject()
    val leaveCallUseCase: LeaveCallUseCase by inject()
    private val getSafetyWarningFromAPIUseCase: GetSafetyWarningFromAPIUseCase by inject()
    private val getCallFromApiUseCase: GetCallFromAPIUseCase by inject()
    private val callUserUseCase: CallUserUseCase by inject()
    private val joinInvitationCallUseCase: JoinInvitationCallUseCase by inject()
    private val isFlashlightSupportedUseCase: IsFlashlightSupportedUseCase by inject()
    private val webSocketViewModel: WebSocketViewModel by inject()
    private val muteAllParticipantsUseCase: MuteAllParticipantsUseCase by inject()

    /**
     * Non-null while stats polling runs; the loop in startCallStatJob re-checks this field, so
     * setting it to null also ends the loop.
     */
    var runningCallStatsJob: Job? = null

    // sinks of the main video surfaces (local and remote view) and the peer shown on them
    var localMainSurface: VideoSink? = null
    var remoteMainSurface: VideoSink? = null
    val mainDisplayPeerId = MutableLiveData<String>()
    /**
     * Recomputed on each access, and streams without a video track are dropped; three streams of
     * which one is audio-only give two pairs, each keyed by stream id.
     */
    val allStreamTracks: List<Pair<String, VideoTrack>>
        get() = callModelProvider.instance.allStreams.mapNotNull { s -> s.asVideoTrack()?.let { s.id to it } }

    var lifecycle: Lifecycle? = null

    private val _disconnectedPeersList = MutableLiveData<List<PublishViewModel>>(ArrayList())
    val disconnectedPeersList: LiveData<List<PublishViewModel>> = _disconnectedPeersList

    /**
     * Starts backfacing; toggleCameraClicked passes through a SWITCHING_FROM_* value before it
     * settles on the opposite side.
     */
    private val _cameraSelection = MutableLiveData(CameraSelection.BACKFACING)
    val cameraSelection: LiveData<CameraSelection> = _cameraSelection

    private val _isLackingWebSocketConnection = MutableLiveData(false)
    val isLackingWebSocketConnection: LiveData<Boolean> = _isLackingWebSocketConnection

    /**
     * Internal, so code elsewhere in the module can post errors here as well as this class.
     */
    internal val _errorEvent = MutableLiveData<Event<String?>>()
    val errorEvent: LiveData<Event<String?>> = _errorEvent

    private val _displayErrorEvent = MutableLiveData<Event<String>>()
    val displayErrorEvent: LiveData<Event<String>> = _displayErrorEvent

    /**
     * Internal, so stats text can be posted from outside this class within the module.
     */
    internal val _callStatsEvent = MutableLiveData<String>()
    val callStatsEvent: LiveData<String> = _callStatsEvent

    private val _callStatsEnabled = MutableLiveData(false)
    val callStatsEnabled: LiveData<Boolean> = _callStatsEnabled

    private val _callCreatedEvent = MutableLiveData<Event<CallEntity>>()
    val callCreatedEvent: LiveData<Event<CallEntity>> = _callCreatedEvent

    private val _invitationCallJoinSuccess = MutableLiveData<Event<Int>>()
    val invitationCallJoinSuccess: LiveData<Event<Int>> = _invitationCallJoinSuccess

    private val _invitationCallJoinError = MutableLiveData<Event<String>>()
    val invitationCallJoinError: LiveData<Event<String>> = _invitationCallJoinError

    private val _navigateToAnotherCallEvent = MutableLiveData<Event<Int>>()
    val navigateToAnotherCallEvent: LiveData<Event<Int>> = _navigateToAnotherCallEvent

    private val _onKickedFromCallEvent = MutableLiveData<Event<Unit>>()
    val onKickedFromCallEvent: LiveData<Event<Unit>> = _onKickedFromCallEvent

    /**
     * Written only by onParticipantsPeerConnectionStateChanged, which can subtract peers already
     * shown as video tiles.
     */
    val connectedParticipantsCount: MutableLiveData<Int> = MutableLiveData(0)

    private val _isFlashlightSupported = MutableLiveData<Boolean>()
    val isFlashlightSupported: LiveData<Boolean> = _isFlashlightSupported

    private val _leaveCallEvent = MutableLiveData<Event<Boolean>>()
    val leaveCallEvent: LiveData<Event<Boolean>> = _leaveCallEvent

    /**
     * A MutableSharedFlow with no replay or buffer drops an emission when nothing is collecting,
     * so the screen must be subscribed before a silent rejoin is triggered.
     */
    val _navigateToSilentRejoin = MutableSharedFlow<Unit>()
    val navigateToSilentRejoin: SharedFlow<Unit> = _navigateToSilentRejoin

    private val _showMuteAllDialogEvent = MutableLiveData<Event<Unit>>()
    val showMuteAllDialogEvent: LiveData<Event<Unit>> = _showMuteAllDialogEvent

    private val _showSnackBar = MutableLiveData<Event<SnackButtonBarData>>()
    val showSnackBar: LiveData<Event<SnackButtonBarData>> = _showSnackBar

    /**
     * The non-null assertion throws if the call model has no EglBase yet, so only read this once
     * the call model is set up.
     */
    val getEglBase: EglBase
        get() = callModelProvider.instance.eglBase!!

    /**
     * Each call launches another set of collectors in viewModelScope, and they all end when that
     * scope is cleared.
     */
    fun listenForNotifications() {
        listenForCallServiceParticipants()
        listenForCallChatGroupCreated()
        listenForKickedFromCall()
        listenForMainStreamChanged()
    }

    private fun listenForCallServiceParticipants() {
        viewModelScope.launch(Dispatchers.IO) {
            // filterNotNull skips null emissions, so only real participant lists reach the
            // collector, which runs on the IO dispatcher.
            callModelProvider.instance.callWebSocket.onParticipantsLoadedFlow.filterNotNull().collect(CallServiceParticipantsCollector(this@CallActivityViewModel))
        }
    }

    internal fun onParticipantsLoadedFromCallService(list: List<WSCallParticipantStop>) {
        // Ignores late participant lists once teardown has started, so no connection is set up
        // during disconnect.
        if (callModelProvider.instance.isDisconnecting) return
        checkFlashlightSupported(_cameraSelection.value == CameraSelection.BACKFACING)
        callModelProvider.instance._callDebugState.postValue(CallModel.CallDebugState.PARTICIPANTS_LOADED_FROM_CALL_SERVICE)
        // Init and listen for updates and connections on own peer connection
        viewModelScope.launch(Dispatchers.IO) {
            callModelProvider.instance.initPublishViewModelConnection()
        }
        // Apply stream ids and relay configs to the matching participants
        list.forEach { wsParticipant ->
            viewModelScope.launch(Dispatchers.IO) {
                // toList takes a snapshot, so the search is not affected by other coroutines
                // changing the list at the same time; a peer that is not a PeerViewModel or has no
                // streamId is left unchanged.
                val participant =
                    callModelProvider.instance.callParticipantList.toList().firstOrNull { it.peerId == wsParticipant.id }
                val streamId = wsParticipant.streamId
                if (participant is PeerViewModel && streamId != null) {
                    participant.setupStreamId(streamId)
                    participant.setStreamConfigLiveData(ICallParticipant.StreamConfig(
                        wsParticipant.relayVideo,
                        wsParticipant.relayAudio,
                        wsParticipant.relayData
                    ))
                }
            }
        }
        // Runs straight after the jobs above are launched, not after they finish, so the RTC
        // config may arrive before the stream ids are applied.
        getRtcConfig()
    }

    private fun getRtcConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            // On success the config goes into rtcConfigReadyFlow for whoever builds the peer
            // connections.
            when (val result =
                createWebRTCConfigUseCase(callModelProvider.instance.callWebSocket)) {
                is Either.Success -> callModelProvider.instance.rtcConfigReadyFlow.emit(result.data)
                is Either.Error -> {
                    // A failed config fetch leaves the call for this user only: the raw error
                    // message is posted, a generic toast is shown, and disconnectAndLeaveCall gets
                    // false so the call stays open for others.
                    _errorEvent.postValue(Event(result.exception.message))
                    displayToastError(getString(R.string.unexpected_error_call))
                    disconnectAndLeaveCall(false)
                }
            }
        }
    }

    private fun listenForKickedFromCall() {
        viewModelScope.launch(Dispatchers.IO) {
            callModelProvider.instance.callWebSocket.onKickedFromFlow.collect { onKickedFromCall() }
        }
    }

    internal fun onKickedFromCall() {
        // The kicked event is posted before teardown starts, so the screen can react while
        // disconnect runs.
        _onKickedFromCallEvent.postValue(Event(Unit))
        disconnectAndLeaveCall(false)
    }

    /**
     * Works in two stages. Successful main-stream messages are stored in mainStreamConfigState on
     * Main, and error results are dropped. A second collector forwards each non-null state to
     * dispatchOnMainStreamStateUpdated.
     */
    private fun listenForMainStreamChanged() {
        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.callWebSocket.onMainStreamChangedFlow.collect { result ->
                if (result is Either.Success) {
                    callModelProvider.instance.mainStreamConfigState.emit(result.data)
                }
            }
        }
        callModelProvider.instance.mainStreamConfigState.onEach {
            if (it != null) callModelProvider.instance.dispatchOnMainStreamStateUpdated.emit(it)
        }.launchIn(viewModelScope)
    }

    private fun listenForCallChatGroupCreated() {
        webSocketViewModel.handleCallMessageOfType(
            viewModelScope,
            callModelProvider.instance.callId,
            "callChatGroupCreated"
        ) { response ->
            val chatGroupId = response.message!!["chatGroupId"].toString().toDouble().toInt()
            val sender = response.message["sender"].toString().toDouble().toInt()
            callModelProvider.instance._callChatGroupId.postValue(chatGroupId to sender)
        }
    }

    /**
     * Teardown in a fixed order: set the flag, dispose each participant connection, disable the
     * local stream, then dispose both factories. A RuntimeException thrown while disposing the
     * factories is swallowed so the remaining steps still run.
     */
    suspend fun disconnect(closeCall: Boolean) {
        callModelProvider.instance.isDisconnecting = true
        for (player in callModelProvider.instance.callParticipantList) {
            player.disposeConnection()
        }
        callModelProvider.instance.disableLocalStream()
        try {
            callModelProvider.instance.peerConnectionFactory.dispose()
            callModelProvider.instance.publishConnectionFactory.dispose()
        } catch (e: RuntimeException) {
            // ignored
        }
        val publishViewModel = callModelProvider.instance.publishViewModel
        // The leave request goes out only when this user had a publish connection. It is launched
        // without waiting, so disconnect returns before the server answers.
        if (publishViewModel != null) {
            viewModelScope.launch(Dispatchers.IO) {
                leaveCallUseCase(
                    callModelProvider.instance.callWebSocket,
                    callModelProvider.instance.callId,
                    closeCall
                )
            }
        }
        // Clears the active-call marker at once, even while the leave request may still be
        // running.
        sessionManager.inActiveCall = Pair(false, null)
    }

    fun disconnectAndChangeCall(nextCallId: Int) {
        // Set before the coroutine starts, so handlers that run before disconnect begins already
        // see the flag.
        callModelProvider.instance.isDisconnecting = true
        viewModelScope.launch(Dispatchers.Main) {
            disconnect(false)
            // Posted only after disconnect returns; the leave request it launched may still be in
            // flight.
            _navigateToAnotherCallEvent.postValue(Event(nextCallId))
        }
    }

    fun disconnectAndLeaveCall(closeCallForEveryone: Boolean, userLoggedOut: Boolean = false) {
        // closeCallForEveryone goes to the leave request, and userLoggedOut travels to the screen
        // inside the leave event.
        callModelProvider.instance.isDisconnecting = true
        viewModelScope.launch(Dispatchers.Main) {
            disconnect(closeCallForEveryone)
            _leaveCallEvent.postValue(Event(userLoggedOut))
        }
    }

    fun disconnectForSilentRejoin() {
        // The guard means only the first call closes the socket and starts the rejoin; later calls
        // only clear the active-call marker.
        if (!callModelProvider.instance.isDisconnecting) {
            callModelProvider.instance.isDisconnecting = true
            callModelProvider.instance.callWebSocket.close()
            viewModelScope.launch(Dispatchers.Main) {
                // Unlike disconnect above, this sends no leave request; the socket is already
                // closed and only the call model's own disconnect runs before the rejoin is
                // signalled.
                callModelProvider.instance.disconnect()
                _navigateToSilentRejoin.emit(Unit)
            }
        }
        sessionManager.inActiveCall = Pair(false, null)
    }

    fun displayToastError(error: String) {
        _displayErrorEvent.postValue(Event(error))
    }

    fun joinInvitationCall(callId: Int, invitationToken: String) {
        // On success the callId passed in is sent back unchanged, and the use case's result data
        // is not used.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = joinInvitationCallUseCase(invitationToken)) {
                is Either.Success -> _invitationCallJoinSuccess.postValue(Event(callId))
                is Either.Error -> _invitationCallJoinError.postValue(Event(result.exception.userReadableMessage()))
            }
        }
    }

    fun muteAll() {
        // Does nothing if there is no publish view model or it has no stream id; that stream id is
        // the one left out of the mute request.
        callModelProvider.instance.publishViewModel?.streamId?.let { exceptStreamId ->
            callModelProvider.instance.callWebSocket.viewModelScope.launch {
                when (val result = muteAllParticipantsUseCase(
                    callModelProvider.instance.callWebSocket,
                    mutableListOf(exceptStreamId)
                )) {
                    is Either.Success -> {
                        // Local participant states are marked muted only after the server call
                        // succeeds, and your own stream is skipped to match the request; an error
                        // is only logged.
                        callModelProvider.instance.callParticipantList.forEach {
                            if (it.streamId != exceptStreamId) {
                                it.setAudioStreamConfigLiveData(false)
                            }
                        }
                        showMuteAllSuccessSnackBar()
                    }
                    is Either.Error -> Timber.e("Error when mutating all participants")
                }
            }
        }
    }

    /**
     * Counts connected peers not shown as video tiles. With maxPeersInPeersList 4 and 6 connected:
     * 2 video peers give 6-2=4; 5 video peers give 6-4+1=3.
     */
    fun onParticipantsPeerConnectionStateChanged() {
        val participants = callModelProvider.instance.callParticipantList.toList()
        val connectedCount = participants.filterIsInstance<PeerViewModel>().filter {
            it.peerConnectionState.value == ICallParticipant.PeerConnectionState.CONNECTED
        }.size
        val videoCount = participants.filterIsInstance<PeerViewModel>().filter {
            val config = it.ownMediaState.value
            config != null && config.relayVideo && it.peerMediaStream.value != null
        }.size
        val maxPeersInPeersList = this.maxPeersInPeersList
        if (videoCount < maxPeersInPeersList) {
            connectedParticipantsCount.postValue(connectedCount - videoCount)
        } else {
            connectedParticipantsCount.postValue(connectedCount - maxPeersInPeersList + 1)
        }
    }

    fun showCallSafetyWarning(
        safetySafetyDialog: CustomDialog,
        callbackSuccess: () -> Unit,
        callbackError: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val showWarningEntity = shareDatabase.showCallSafetyWarningDao().get()
            // A stored entity with showWarning false skips both the dialog and the network; with
            // no stored entity the warning is fetched from the API.
            if (showWarningEntity != null && !showWarningEntity.showWarning) {
                viewModelScope.launch(Dispatchers.Main) {
                    callbackSuccess()
                }
                return@launch
            }
            when (val result = getSafetyWarningFromAPIUseCase()) {
                is Either.Success -> viewModelScope.launch(Dispatchers.Main) {
                    // Callbacks and dialog handling move to Main because the database and API work
                    // above runs on IO; on success the result goes to the three-argument overload.
                    showCallSafetyWarning(safetySafetyDialog, result, callbackSuccess)
                }
                is Either.Error -> viewModelScope.launch(Dispatchers.Main) {
                    callbackError()
                }
            }
        }
    }

    fun showMuteAllDialog() {
        _showMuteAllDialogEvent.postValue(Event(Unit))
    }

    fun showMuteAllSuccessSnackBar() {
        val message = getString(R.string.mute_all_success_msg)
        _showSnackBar.postValue(Event(SnackButtonBarData(message)))
    }

    fun startCallWithUser(user: UserEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The non-null assertion throws if no own user is in the session.
            when (val result = callUserUseCase(sessionManager.self!!, user)) {
                is Either.Success -> _callCreatedEvent.postValue(Event(result.data))
                is Either.Error -> _errorEvent.postValue(Event(result.exception.message))
            }
        }
    }

    fun toggleCallStats() {
        // Reads the current value, so only an explicit false starts stats, while true or null
        // stops them.
        when (callStatsEnabled.value) {
            false -> {
                _callStatsEnabled.postValue(true)
                startCallStatJob()
            }
            else -> {
                _callStatsEnabled.postValue(false)
                // Cancelling and then nulling the field stops the poll loop whether it is waiting
                // in delay or checking the field.
                runningCallStatsJob?.cancel()
                runningCallStatsJob = null
            }
        }
    }

    fun toggleCameraClicked() {
        // Ignored during teardown so the capturer is not restarted while it is being disposed.
        if (callModelProvider.instance.isDisconnecting) return
        if (callModelProvider.instance.cameraCapturer != null) {
            // Zoom is reset to level 1 on each switch; it uses .value, so like the camera updates
            // below it must run on the main thread.
            callModelProvider.instance._zoomLevel.value = ZoomLevel.ZOOMLEVEL_1
            _cameraSelection.value = if (cameraSelection.value == CameraSelection.BACKFACING) {
                CameraSelection.SWITCHING_FROM_BACKFACING
            } else {
                CameraSelection.SWITCHING_FROM_FRONTFACING
            }
            try {
                callModelProvider.instance.cameraCapturer!!.stopCapture()
                callModelProvider.instance.cameraCapturer = null
                // The selection is settled on the opposite side before startCamera runs, e.g.
                // BACKFACING goes to SWITCHING_FROM_BACKFACING and then FRONTFACING.
                updateCameraSelectionValue()
                callModelProvider.instance.startCamera()
            } catch (e: InterruptedException) {
                // If stopCapture is interrupted, the selection stays in its SWITCHING_FROM_*
                // value, so the flashlight check below reports it as not backfacing.
                e.printStackTrace()
            }
        }
        checkFlashlightSupported(_cameraSelection.value == CameraSelection.BACKFACING)
    }

    fun toggleMicrophoneClicked() {
        // A null state counts as off, so the toggle turns audio on; only the first local audio
        // track is switched, and the publish view model is told either way.
        if (enableAudioState.value == true) {
            callModelProvider.instance.localMediaStream?.audioTracks?.getOrNull(0)?.setEnabled(false)
            enableAudioState.postValue(false)
            callModelProvider.instance.publishViewModel?.toggleAudio(false)
        } else {
            callModelProvider.instance.localMediaStream?.audioTracks?.getOrNull(0)?.setEnabled(true)
            enableAudioState.postValue(true)
            callModelProvider.instance.publishViewModel?.toggleAudio(true)
        }
    }

    fun toggleVideoClicked() {
        // Mirrors the microphone toggle, but for the first local video track.
        if (enableVideoState.value == true) {
            callModelProvider.instance.localMediaStream?.videoTracks?.getOrNull(0)?.setEnabled(false)
            enableVideoState.postValue(false)
            callModelProvider.instance.publishViewModel?.toggleVideo(false)
        } else {
            callModelProvider.instance.localMediaStream?.videoTracks?.getOrNull(0)?.setEnabled(true)
            enableVideoState.postValue(true)
            callModelProvider.instance.publishViewModel?.toggleVideo(true)
        }
    }

    private fun updateCameraSelectionValue() {
        // Only the two switching values move on; BACKFACING, FRONTFACING or null are left as they
        // are.
        when (_cameraSelection.value) {
            CameraSelection.SWITCHING_FROM_BACKFACING -> _cameraSelection.value =
                CameraSelection.FRONTFACING
            CameraSelection.SWITCHING_FROM_FRONTFACING -> _cameraSelection.value =
                CameraSelection.BACKFACING
            else -> {}
        }
    }

    private fun checkFlashlightSupported(isBackfacing: Boolean) {
        // Runs on the caller's thread, and the results use postValue, so it can be called from the
        // IO collector as well as from Main.
        when (val result = isFlashlightSupportedUseCase(ShareApp.context)) {
            is Either.Success -> {
                // Flashlight counts as available only when the device supports it and the back
                // camera is active; in that case its state starts as DISABLED, not unsupported.
                val isSupported = result.data && isBackfacing
                _isFlashlightSupported.postValue(isSupported)
                if (isSupported) {
                    callModelProvider.instance._flashlightState.postValue(
                        CallModel.FlashlightState.DISABLED
                    )
                } else {
                    callModelProvider.instance._flashlightState.postValue(
                        CallModel.FlashlightState.DEACTIVATED_OR_UNSUPPORTED
                    )
                }
            }
            is Either.Error -> {
                _isFlashlightSupported.postValue(false)
                callModelProvider.instance._flashlightState.postValue(
                    CallModel.FlashlightState.DEACTIVATED_OR_UNSUPPORTED
                )
            }
        }
    }

    private fun startCallStatJob() {
        // Does nothing if a poll job already exists, so toggling stats on twice does not start a
        // second loop.
        if (runningCallStatsJob == null) {
            runningCallStatsJob = viewModelScope.launch(Dispatchers.IO) {
                while (runningCallStatsJob != null) {
                    callModelProvider.instance.publishViewModel?.let { publishViewModel ->
                        // Emits one stats message roughly every 5 seconds while a publish
                        // connection exists.
                        WebRTCUtil.getCurrentCallStats(viewModelScope, publishViewModel, CallStatsEventForwarder(this@CallActivityViewModel))
                    }
                    delay(5_000)
                }
            }
        }
    }

    /**
     * Default tile limit used by onParticipantsPeerConnectionStateChanged until the screen sets a
     * value.
     */
    var maxPeersInPeersList = 4
    fun setMaxAmountOfPeersInPeersList(size: Int) {
        maxPeersInPeersList = size
    }

    /**
     * Starts at -1 until setMaxAmountOfSharedPointers is called.
     */
    var maxConcurrentSharedPointers: Int = -1
    fun setMaxAmountOfSharedPointers(amount: Int) {
        maxConcurrentSharedPointers = amount
    }

    var listOfShownSharedPointersByUserId: ArrayList<Int> = ArrayList()

    private val _showExceededSharedPointersAmountError = MutableLiveData(false)
    val showExceededSharedPointersAmountError: LiveData<Boolean> = _showExceededSharedPointersAmountError

    /**
     * States of taking and uploading a screenshot
     */
    enum class ScreenShotState {
        READY,
        SCREENSHOT_PROCESSING,
        SCREENSHOT_UPLOADING,
    }

    /**
     * States of assigning the call to a case
     */
    enum class AssignCallToCaseState {
        UNASSIGNED,
        REQUEST_TO_ASSIGN,
        ASSIGNED,
    }

    /**
     * States of freezing the video
     */
    enum class FrozenState {
        UNFROZEN,
        LOADING,
        FROZEN,
    }


    enum class FreehandAnnotationTypes {
        NONE,
        RECTANGLE,
        CIRCLE,
        ARROW,
        FREEHAND,
        TEXT
    }

    /**
     * The two SWITCHING_FROM_* values exist only while toggleCameraClicked swaps cameras, and they
     * record which side the swap started from.
     */
    enum class CameraSelection {
        SWITCHING_FROM_BACKFACING,
        SWITCHING_FROM_FRONTFACING,
        BACKFACING,
        FRONTFACING,
    }

    enum class ZoomLevel {
        ZOOMLEVEL_1,
        ZOOMLEVEL_2,
        ZOOMLEVEL_3,
        ZOOMLEVEL_4,
        ZOOMLEVEL_5,
    }

    /**
     * Of these model ids, the init block compares Build.MODEL with EPSON_EMBT4_MODEL.
     */
    companion object {
        const val CALL_TIMEOUT_IN_SEC = 20

        const val VUZIX_M400 = "m400"
        const val REALWEAR_DEVICE_NAME = "RealWear"
        const val SAMSUNG_SM_A530F_MODEL = "SM-A530"
        const val SAMSUNG_SM_A730F_MODEL = "SM-A730"
        const val EPSON_BT300_MODEL = "EMBT3C"
        const val EPSON_BT350_MODEL = "EMBT3S"

        const val EPSON_EMBT4_MODEL = "EMBT4"
    }

    private var iceServerList: List<PeerConnection.IceServer>? = null

    var pipRequestToLeaveCall = false

    var turnServers: List<TurnServer> = listOf()


    val hideZoomFunctionality: MutableLiveData<Boolean> = MutableLiveData(false)
    val hideFlashlightFunctionality: MutableLiveData<Boolean> = MutableLiveData(false)

    val toggleRendererDelayed = MutableSharedFlow<Unit>()



    val currentPagesRightMenu: MutableLiveData<Int> = MutableLiveData()
    val totalPagesRightMenu: MutableLiveData<Int> = MutableLiveData()
    val canPageUp = MutableLiveData(false)
    val canPageDown = MutableLiveData(false)
    /**
     * Both start true and are flipped by the microphone and video toggles, which also enable or
     * disable the local tracks.
     */
    val enableAudioState = MutableLiveData(true)
    val enableVideoState = MutableLiveData(true)


    init {
        // Exact match on Build.MODEL; on that model the zoom and flashlight controls are marked
        // hidden when the view model is created.
        if (Build.MODEL == EPSON_EMBT4_MODEL) {
            hideFlashlightFunctionality.postValue(true)
            hideZoomFunctionality.postValue(true)
        }
    }

}
