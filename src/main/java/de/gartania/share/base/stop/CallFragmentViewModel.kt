/*
 * Backs the in-call screen: it holds the LiveData and flows the UI reads for the main video peer,
 * HD freeze photos, static zoom, annotations, waiting-room guests, recording, screenshots and case
 * assignment. Its use cases and the shared call model come lazily from Koin, and call-wide state
 * is always read through callModelProvider.instance. The init block registers the instance on the
 * call model and starts collectors for main-stream changes, shared pointers, navigation
 * annotations and departed participants. listenForNotifications must then be called to wire the
 * websocket flows and message handlers, many of which hand events to helper objects built with
 * this view model. Incoming events mostly become postValue updates or Event wrappers, while user
 * actions run use cases on IO and report failures through errorEvent.
 */
package de.gartania.share.base.stop

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Log
import android.view.Display
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallParticipantEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.WSCall2DAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotationAction
import de.gartania.share.base.data.room.entity.WSCallNavigationGazeAnnotation
import de.gartania.share.base.data.room.entity.WSCallNavigationWalkAnnotation
import de.gartania.share.base.data.room.entity.WSCallSharedPointerAnnotation
import de.gartania.share.base.data.room.entity.WSZoomConfigEvent
import de.gartania.share.base.data.room.entity.WSZoomDataStop
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.stop.CallActivityViewModel.AssignCallToCaseState
import de.gartania.share.base.stop.CallActivityViewModel.FrozenState
import de.gartania.share.base.stop.CallActivityViewModel.ScreenShotState
import de.gartania.share.base.stop.CallActivityViewModel.ZoomLevel
import de.gartania.share.base.usecases.AddGuestToCallUseCase
import de.gartania.share.base.usecases.AddParticipantToCallUseCase
import de.gartania.share.base.usecases.AdmitGuestUseCase
import de.gartania.share.base.usecases.AssignCallToCaseUseCase
import de.gartania.share.base.usecases.GetCallGuestsFromApiUseCase
import de.gartania.share.base.usecases.GetCallGuestsFromDBUseCase
import de.gartania.share.base.usecases.call_stop.ClearStaticAnnotationsUseCase
import de.gartania.share.base.usecases.call_stop.CreateStaticZoomDataUseCase
import de.gartania.share.base.usecases.call_stop.DownloadHDFreezePhotoUseCase
import de.gartania.share.base.usecases.call_stop.GetDisplayRotationUseCase
import de.gartania.share.base.usecases.call_stop.MuteAllParticipantsUseCase
import de.gartania.share.base.usecases.call_stop.RequestFreezeMainStreamUseCase
import de.gartania.share.base.usecases.call_stop.RequestUnfreezeMainStreamUseCase
import de.gartania.share.base.usecases.call_stop.SendAnnotationUseCase
import de.gartania.share.base.usecases.call_stop.SendStaticAnnotationUseCase
import de.gartania.share.base.usecases.call_stop.SendStaticZoomDataUseCase
import de.gartania.share.base.usecases.call_stop.UploadHDFreezePhotoUseCase
import de.gartania.share.base.usecases.call_stop.UploadScreenShotUseCase
import de.gartania.share.base.usecases.users.RejectGuestUseCase
import de.gartania.share.base.utility.CaseToAssign
import de.gartania.share.base.utility.CountDownTimer
import de.gartania.share.base.utility.SnackButtonBarData
import de.gartania.share.base.utility.getString
import de.gartania.share.base.utility.postAdd
import de.gartania.share.base.utility.postRemove
import de.gartania.share.base.utility.throttle
import de.gartania.share.base.viewmodel.RecyclerListViewModel
import de.gartania.share.base.viewmodel.WebSocketViewModel
import de.gartania.share.base.webrtc.WebRTCUtil
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.VideoSink
import timber.log.Timber


/**
 * Every coroutine here is started in viewModelScope, except the one in muteAllButThisParticipant,
 * so clearing the view model cancels the collectors it started in its own scope.
 */
class CallFragmentViewModel : ViewModel(), KoinComponent {

    /**
     * Internal rather than private, so code in the same module can reach the call model through
     * this view model as well.
     */
    internal val callModelProvider: CallModelProvider by inject()
    private val webSocketViewModel: WebSocketViewModel by inject()
    internal val shareDatabase: ShareDatabase by inject()
    private val sendAnnotationUseCase: SendAnnotationUseCase by inject()
    internal val sendStaticAnnotationUseCase: SendStaticAnnotationUseCase by inject()
    private val clearStaticAnnotationsUseCase: ClearStaticAnnotationsUseCase by inject()
    private val requestFreezeMainStreamUseCase: RequestFreezeMainStreamUseCase by inject()
    private val requestUnfreezeMainStreamUseCase: RequestUnfreezeMainStreamUseCase by inject()
    private val downloadHDFreezePhotoUseCase: DownloadHDFreezePhotoUseCase by inject()
    private val sendStaticZoomDataUseCase: SendStaticZoomDataUseCase by inject()
    private val createStaticZoomDataUseCase: CreateStaticZoomDataUseCase by inject()
    private val admitGuestUseCase: AdmitGuestUseCase by inject()
    private val rejectGuestUseCase: RejectGuestUseCase by inject()
    internal val addGuestToCallUseCase: AddGuestToCallUseCase by inject()
    private val uploadHDFreezePhotoUseCase: UploadHDFreezePhotoUseCase by inject()
    private val getDisplayRotationUseCase: GetDisplayRotationUseCase by inject()
    private val uploadScreenShotUseCase: UploadScreenShotUseCase by inject()
    private val assignCallToCaseUseCase: AssignCallToCaseUseCase by inject()
    private val addParticipantToCallUseCase: AddParticipantToCallUseCase by inject()
    private val getCallGuestsFromApiUseCase: GetCallGuestsFromApiUseCase by inject()
    private val getCallGuestsFromDbUseCase: GetCallGuestsFromDBUseCase by inject()
    private val muteAllParticipantsUseCase: MuteAllParticipantsUseCase by inject()
    private val pipModeStateProvider: PiPModeStateProvider by inject()
    /**
     * selfEntity from the session is the local user; several helpers compare participant peer ids
     * with its id turned into a string.
     */
    private val sessionManager: SessionManager by inject()

    // self drawn annotations from this device
    val selfDrawnFreehandAnnotations: ArrayList<WSCallAnnotation> = ArrayList()

    // main peer, defaults to self
    val mainPeer: MutableStateFlow<ICallParticipant?> = MutableStateFlow(callModelProvider.instance.publishViewModel)

    /**
     * newMainStream is the stream currently shown on the main surface, and previousMainStream the
     * one shown before it. Keeping both lets a switch or a departure detach the right video track
     * from the main surfaces.
     */
    val newMainStream: MutableStateFlow<MediaStream?> = MutableStateFlow(null)
    val previousMainStream: MutableStateFlow<MediaStream?> = MutableStateFlow(null)
    /**
     * A MutableSharedFlow with no replay, so only collectors subscribed at the moment of emission
     * see the signal; each PiP navigation method emits here before it changes the PiP mode.
     */
    val bringMainActivityToFront =  MutableSharedFlow<Unit>()



    /**
     * Posted by requestToLeaveCall whenever the close-call dialog does not apply.
     */
    private val _showLeaveCallDialog = MutableLiveData<Event<Unit>>()
    val showLeaveCallDialog: LiveData<Event<Unit>> = _showLeaveCallDialog

    /**
     * Starts at false because toggleNavigationModeClicked negates the current value with !!, which
     * would throw on a null value.
     */
    internal val _navigationModeState = MutableLiveData(false)
    val navigationModeState: LiveData<Boolean> = _navigationModeState

    /**
     * Starts as an empty list, so the admit and deny handlers and admitAllGuests can search it
     * without meeting a null value.
     */
    internal val _guestsInWaitingRoom : MutableLiveData<MutableList<GuestEntity>> =
        MutableLiveData<MutableList<GuestEntity>>().apply {
            value = mutableListOf<GuestEntity>()
        }
    val guestsInWaitingRoom: LiveData<MutableList<GuestEntity>> = _guestsInWaitingRoom

    /**
     * Receives a GuestEntity built from the websocket message alone, with only id, name and
     * company filled in.
     */
    private val _guestJoinedWaitingRoom = MutableLiveData<GuestEntity>()
    val guestJoinedWaitingRoom: LiveData<GuestEntity> = _guestJoinedWaitingRoom

    /**
     * Posted by the guestDeniedToCall handler for a guest found in the waiting-room list, and by
     * rejectGuest once the reject request succeeds.
     */
    private val _guestRejectedEvent = MutableLiveData<Event<GuestEntity>>()
    val guestRejectedEvent: LiveData<Event<GuestEntity>> = _guestRejectedEvent

    /**
     * Posted by admitGuest when the request succeeds, and by the guestAdmittedToCall handler when
     * the admitted guest is in the local waiting-room list.
     */
    private val _guestAdmittedEvent = MutableLiveData<Event<GuestEntity>>()
    val guestAdmittedEvent: LiveData<Event<GuestEntity>> = _guestAdmittedEvent

    /**
     * Starts at false; toggleGuestListView negates it with !!, so it must never hold null.
     */
    private val _isGuestListOpen = MutableLiveData<Boolean>(false)
    val isGuestListOpen: LiveData<Boolean> = _isGuestListOpen


    private val _guestInvitedToCall = MutableLiveData<Event<String>>()
    val guestInvitedToCall: LiveData<Event<String>> = _guestInvitedToCall

    internal val _guestDuplicatedError = MutableLiveData<Event<Unit>>()
    val guestDuplicatedError: LiveData<Event<Unit>> = _guestDuplicatedError

    private val _guestError = MutableLiveData<Event<String>>()
    val guestError: LiveData<Event<String>> = _guestError

    private val _lastActiveAnnotation = MutableLiveData<WSCallAnnotation>()
    val lastActiveAnnotation: LiveData<WSCallAnnotation> = _lastActiveAnnotation

    /**
     * Starts at NONE. changeCurrentFreehandAnnotation updates it with postValue, so the new tool
     * shows up on the main thread a little later.
     */
    private val _currentFreehandAnnotation = MutableLiveData(CallActivityViewModel.FreehandAnnotationTypes.NONE)
    val currentFreehandAnnotation: LiveData<CallActivityViewModel.FreehandAnnotationTypes> = _currentFreehandAnnotation

    internal val _canEnableNavigationMode = MutableLiveData(true)
    val canEnableNavigationMode: LiveData<Boolean> = _canEnableNavigationMode

    /**
     * Set to blink at init and after each main stream switch; a remote navigation annotation that
     * carries a texture replaces it.
     */
    private val _currentAnnotation = MutableLiveData<WSCall2DAnnotation.Texture>()
    val currentAnnotation: LiveData<WSCall2DAnnotation.Texture> = _currentAnnotation

    internal val _errorEvent = MutableLiveData<Event<String?>>()
    val errorEvent: LiveData<Event<String?>> = _errorEvent

    private val _addGuestClicked = MutableLiveData<Event<Unit>>()
    val addGuestClicked: LiveData<Event<Unit>> = _addGuestClicked

    /**
     * Live camera zoom value. Once setupZoom has run, each value is passed to
     * cameraCapturer.setZoom as an Int, so 12.7f becomes 12. A main stream config with a non-empty
     * stream id resets it to 0.
     */
    private val _zoomFloat = MutableLiveData(0f)
    val zoomFloat: LiveData<Float> = _zoomFloat

    /**
     * Latest static zoom configuration received from the server, posted before the timer and the
     * throttled sender are rebuilt from it.
     */
    private val _staticZoomConfig = MutableLiveData<WSZoomConfigEvent>()
    val staticZoomConfig: LiveData<WSZoomConfigEvent> = _staticZoomConfig

    private val _zoomButtonClicked = MutableLiveData<Event<Unit>>()
    val zoomButtonClicked: LiveData<Event<Unit>> = _zoomButtonClicked

    private val _clearStaticAnnotationsEvent = MutableLiveData<Event<Unit>>()
    val clearStaticAnnotationsEvent: LiveData<Event<Unit>> = _clearStaticAnnotationsEvent

    private val _showCloseCallDialog = MutableLiveData<Event<Unit>>()
    val showCloseCallDialog: LiveData<Event<Unit>> = _showCloseCallDialog

    /**
     * Moves from UNFROZEN to LOADING when a freeze starts, to FROZEN once a photo arrives while
     * still LOADING, and back to UNFROZEN through resetFrozenPhoto.
     */
    private val _frozenState = MutableLiveData(CallActivityViewModel.FrozenState.UNFROZEN)
    val frozenState: LiveData<CallActivityViewModel.FrozenState> = _frozenState

    internal val _frozenPicture = MutableLiveData<Bitmap>()
    val frozenPicture: LiveData<Bitmap> = _frozenPicture

    /**
     * Together with frozenPictureCurrentSize this reports transfer progress of the frozen photo,
     * both written only through setLoadingProgressOfFrozenPhoto or resetFrozenPhoto.
     */
    private val _frozenPictureTotalSize = MutableLiveData<Int>()
    val frozenPictureTotalSize: LiveData<Int> = _frozenPictureTotalSize

    private val _frozenPictureCurrentSize = MutableLiveData<Int>()
    val frozenPictureCurrentSize: LiveData<Int> = _frozenPictureCurrentSize

    /**
     * An Event holding null means no static zoom is active; resetFrozenPhoto posts that, and
     * isOwnUserStaticZooming derives its owner check from this value.
     */
    private val _staticZoom = MutableLiveData<Event<WSZoomDataStop?>>()
    val staticZoom: LiveData<Event<WSZoomDataStop?>> = _staticZoom

    internal val _isRecording = MutableLiveData<Boolean>(false)
    val isRecording: LiveData<Boolean> = _isRecording

    /**
     * Declared as String, yet resetFrozenPhoto posts null to clear the message, so observers
     * receive null as well.
     */
    private val _frozenStateMessage = MutableLiveData<String>()
    val frozenStateMessage: LiveData<String> = _frozenStateMessage

    /**
     * A SharedFlow with no replay, emitted on the main dispatcher; a click made while nothing
     * collects is not kept.
     */
    private val _addCallParticipantClicked = MutableSharedFlow<Unit>()
    val addCallParticipantClicked: SharedFlow<Unit> = _addCallParticipantClicked

    /**
     * Only toggled while the main peer has a video state value; otherwise
     * toggleSharedPointerClicked shows a usage hint instead.
     */
    private val _isSharedPointerEnabled = MutableLiveData(false)
    val isSharedPointerEnabled: LiveData<Boolean> = _isSharedPointerEnabled

    private val _sharedPointerMessageEvent = MutableLiveData<Event<String>>()
    val sharedPointerMessageEvent: LiveData<Event<String>> = _sharedPointerMessageEvent

    /**
     * Starts with Event(false). checkEveryoneLeftCall only ever posts true, so nothing in this
     * class turns it back to false.
     */
    internal val _userAloneInCall = MutableLiveData<Event<Boolean>>(Event(false))
    val userAloneInCall: LiveData<Event<Boolean>> = _userAloneInCall

    private val _copyInviteLink = MutableLiveData<Event<String?>>()
    val copyInviteLink : LiveData<Event<String?>> = _copyInviteLink

    private val _displayAssignCaseDialog = MutableLiveData<Event<Unit>>()
    val displayAssignCaseDialog : LiveData<Event<Unit>> = _displayAssignCaseDialog

    /**
     * True while staticZoomResetTimer runs. onStaticZoom ignores local gestures until the timer
     * finishes and sets it back to false.
     */
    private val _isStaticZoomLocked = MutableLiveData(false)
    val isStaticZoomLocked: LiveData<Boolean> = _isStaticZoomLocked

    private val _onPeerLongClicked = MutableLiveData<ICallParticipant>()
    val onPeerLongClicked: LiveData<ICallParticipant> = _onPeerLongClicked

    private val _navigationPanelHeight: MutableLiveData<Int> = MutableLiveData<Int>()
    val navigationPanelHeight: LiveData<Int> = _navigationPanelHeight

    private val _screenShotClicked = MutableLiveData<Event<Unit>>()
    val screenShotClicked: LiveData<Event<Unit>> = _screenShotClicked

    /**
     * Goes from READY to SCREENSHOT_PROCESSING on click, to SCREENSHOT_UPLOADING once a case id is
     * known, and back to READY through setReadyToTakeScreenShot.
     */
    private val _screenShotState = MutableLiveData(CallActivityViewModel.ScreenShotState.READY)
    val screenShotState: LiveData<CallActivityViewModel.ScreenShotState> = _screenShotState

    /**
     * Starts at null and becomes true once a callAssigned message names this call.
     */
    private val _showCallConnectedToCase = MutableLiveData<Boolean?>(null)
    val showCallConnectedToCase: LiveData<Boolean?> = _showCallConnectedToCase
    private val _displayErrorEvent = MutableLiveData<Event<String>>()
    val displayErrorEvent : LiveData<Event<String>> = _displayErrorEvent

    private val _showPeerOptionMenu = MutableLiveData<Event<ICallParticipant>>()
    val showPeerOptionMenu: LiveData<Event<ICallParticipant>> = _showPeerOptionMenu

    private val _showMuteAllButThisParticipantDialogEvent = MutableLiveData<Event<ICallParticipant>>()
    val showMuteAllButThisParticipantDialogEvent: LiveData<Event<ICallParticipant>> = _showMuteAllButThisParticipantDialogEvent

    private val _showMuteParticipantDialogEvent = MutableLiveData<Event<ICallParticipant>>()
    val showMuteParticipantDialogEvent: LiveData<Event<ICallParticipant>> = _showMuteParticipantDialogEvent

    /**
     * Recomputed on each callParticipantsStateChanged emission by scanning the current participant
     * list. It is true as soon as one remote participant has audio on, e.g. self on, A off, B on
     * gives true when B is reached; with only the own user unmuted it is false.
     */
    val muteAllExceptBtnEnabled: LiveData<Boolean> = callModelProvider.instance.callParticipantsStateChanged.map {
        var isEnabled = false
        for (peer in callModelProvider.instance.callParticipantList) {
            if (peer.audioState.value == true && !peer.isOwnUser()) {
                isEnabled = true
                break
            }
        }
        return@map isEnabled
    }
    /**
     * Holds the UUIDs of screenshots still uploading. It has no initial value, so the switchMap
     * below emits nothing until the first postAdd.
     */
    private val _uploadingScreenShotUUIDs: MutableLiveData<MutableList<String>> = MutableLiveData<MutableList<String>>()

    /**
     * Each new UUID list starts a fresh liveData block, and switchMap drops the block for the
     * previous list. A null list maps to a LiveData that holds null.
     */
    val uploadingScreenShotFileEntity: LiveData<FileEntity?> = _uploadingScreenShotUUIDs.switchMap { uuids ->
        uuids?.let{ switchUuids ->
            liveData { emitScreenShotFileEntity(this, switchUuids) }
        } ?: MutableLiveData(null as FileEntity?)
    }

    private val _requestAssignCaseForUploadingScreenShot = MutableLiveData<Event<Unit>>()
    val requestAssignCaseForUploadingScreenShot: LiveData<Event<Unit>> = _requestAssignCaseForUploadingScreenShot

    /**
     * Follows whichever participant mainPeer holds. When mainPeer is null it switches to an empty
     * MutableLiveData, so observers get no further debug states until a peer is set.
     */
    val peerDebugState: LiveData<ICallParticipant.DebugState> = mainPeer.asLiveData().switchMap { peer -> peer?.debugState ?: MutableLiveData() }
    /**
     * Same switching as peerDebugState, applied to the main peer's ICE connection state.
     */
    val peerIceConnectionDebugState: LiveData<PeerConnection.IceConnectionState> =
        mainPeer.asLiveData().switchMap { peer ->
            peer?.iceConnectionDebugState ?: MutableLiveData()
        }

    /**
     * Same switching again for the main peer's user entity; a null main peer leaves observers on
     * an empty source.
     */
    val peerUser: LiveData<UserEntity?> = mainPeer.asLiveData().switchMap { peer ->
        peer?.user ?: MutableLiveData()
    }

    /**
     * Written by the shared pointer collector in init, with any missing coordinate replaced by 0.
     */
    private val _remoteSharedPointerDrawing = MutableLiveData<WSCallSharedPointer>()
    val remoteSharedPointerDrawing: LiveData<WSCallSharedPointer> = _remoteSharedPointerDrawing

    private val _isZoomSliderVisible = MutableLiveData(true)
    val isZoomSliderVisible: LiveData<Boolean> = _isZoomSliderVisible

    var cameraSink: VideoSink? = null

    /**
     * Stays 0 until setDisplayRotation succeeds; uploadHDFreezePhoto sends whatever value it holds
     * at upload time.
     */
    private var displayRotation : Int = 0


    /**
     * Holds a screenshot taken while the call had no case. assignCallToCase uploads it after a
     * successful assignment, and setReadyToTakeScreenShot drops it.
     */
    private var tempSavedScreenShot: Bitmap? = null

    /**
     * Compares the owner of the current static zoom with the local user's peer. The result is null
     * when nobody owns the static zoom, true when the local user owns it, and false when another
     * user does.
     */
    val isOwnUserStaticZooming: LiveData<Boolean?> =
        staticZoom.map { event ->
            val zoomOwner = event.peekContent()?.participantId
            // If publishViewModel is null, user is null too, so an existing zoom owner gives false
            // rather than null.
            val user = callModelProvider.instance.publishViewModel?.peerId
            if (zoomOwner != null) {
                return@map zoomOwner == user
            }
            null
        }

    /**
     * Null until the first static zoom config arrives. onStaticZoom calls it with ?.invoke, so
     * gestures made before then only update the local staticZoom value.
     */
    private var staticZoomDataFlow: ((WSZoomDataStop) -> Unit)? = null

    /**
     * Replaced on each zoom config; blockUpdatingStaticZoomData restarts it, and its callbacks
     * switch isStaticZoomLocked on and off.
     */
    private var staticZoomResetTimer: CountDownTimer? = null

    /**
     * Public and mutable; the guest handlers add one per join and subtract one per admit or deny
     * that matches a listed guest.
     */
    val guestInWaitingRoomCount: MutableLiveData<Int?> = MutableLiveData<Int?>(0)

    // Registers this view model with the call model and starts collecting its call events.
    init {
        // changeCurrentAnnotation uses postValue, so the blink texture is applied on the main
        // thread after init returns.
        changeCurrentAnnotation(WSCall2DAnnotation.Texture.blink)
        // Stores this instance on the shared call model, replacing any view model held there
        // before.
        callModelProvider.instance.callFragmentViewModel = this

        viewModelScope.launch(Dispatchers.Main) {
            // Each value is the id of the stream that should become the main one. Nothing happens
            // when it already equals the id of newMainStream, so a repeated id is ignored.
            callModelProvider.instance.mainStreamChangedFlow.collectLatest {
                try {
                    val newPeerId = it
                    // The nullable equals treats two nulls as equal. With no main stream yet and
                    // an incoming id of "abc", the check passes and the switch runs.
                    if (!newMainStream.value?.id.equals(newPeerId)) {
                        (newMainStream.value ?: previousMainStream.value)?.asVideoTrack()
                            ?.removeSink(callModelProvider.instance.callActivityViewModel.remoteMainSurface)
                        val newStream =
                            callModelProvider.instance.allStreams.firstOrNull { stream ->
                                stream.id.equals(newPeerId)
                            }
                        // The streams swap and mainDisplayPeerId changes only when some
                        // participant publishes that stream id. Otherwise only the annotation
                        // reset and the mainPeer lookup below run.
                        if (callModelProvider.instance.callParticipantList.any { participant ->
                                participant.streamId == newPeerId
                            }) {
                            previousMainStream.value = newMainStream.value
                            newMainStream.value = newStream
                            callModelProvider.instance.callActivityViewModel.mainDisplayPeerId.value = newPeerId
                        }

                        changeCurrentAnnotation(WSCall2DAnnotation.Texture.blink)
                        // Matched by peerId against the incoming stream id, so mainPeer becomes
                        // null when no participant has that peer id.
                        mainPeer.value = callModelProvider.instance.callParticipantList
                            .firstOrNull { callParticipant -> callParticipant.peerId == newPeerId }
                    }
                } catch (e: Exception) {
                    Log.d(
                        "CallFragmentViewModel",
                        "mainStreamChangedFlow collector threw exception: $e"
                    )
                }
            }
        }

        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.addSharedPointerFlow.collect {
                _remoteSharedPointerDrawing.value = WSCallSharedPointer(
                    x = it?.sharedPointerAnnotation?.x2d ?: 0.0f,
                    y = it?.sharedPointerAnnotation?.y2d ?: 0.0f
                )
            }
        }

        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.addNavAnnotationFlow.collect {
                // A navigation annotation that carries a texture becomes the current annotation;
                // anything without one is only logged.
                it?.annotation?.texture?.let {
                    changeCurrentAnnotation(it)
                } ?: Log.d(
                    "CallFragmentViewModel", "user drawn None Annotation received"
                )
            }
        }

        viewModelScope.launch(Dispatchers.Main) {
            // The replacement is the first known stream, or else the own stream; with neither, the
            // event is ignored. Example: main B, previous A, first stream A, and B leaves:
            // previous becomes B, main becomes A, mainPeer is looked up for A, and B's renderer is
            // detached from both surfaces.
            callModelProvider.instance.participantLeftCallFlow.collect { participant ->
                val leftPeerId = participant.peerId
                val newDisplayedPeer = (callModelProvider.instance.allStreams.firstOrNull()
                    ?: callModelProvider.instance.ownStream) ?: return@collect
                var streamToDispose = newMainStream.value
                // The departing peer id is compared with the stream ids; an empty string stands in
                // for a missing stream, so a null stream never matches a real id.
                if (leftPeerId.equals(streamToDispose?.id ?: "")) {
                    previousMainStream.value?.asVideoTrack()
                        ?.removeSink(callModelProvider.instance.callActivityViewModel.localMainSurface)
                    previousMainStream.value = streamToDispose
                    streamToDispose = previousMainStream.value
                    val peerId = newDisplayedPeer.id
                    callModelProvider.instance.callActivityViewModel.mainDisplayPeerId.value = peerId
                    newMainStream.value = newDisplayedPeer
                    mainPeer.value =
                        callModelProvider.instance.callParticipantList.firstOrNull { callParticipant ->
                            callParticipant.peerId == peerId
                        }
                } else if (leftPeerId.equals(previousMainStream.value?.id ?: "")) {
                    streamToDispose = previousMainStream.value
                    previousMainStream.value = newDisplayedPeer
                }
                // The renderer is found by stream id in allStreamTracks. Each surface is detached
                // in its own try, so a failure on one surface does not skip the other.
                streamToDispose?.let { peerStream ->
                    val teardownPeerRenderer = callModelProvider.instance.callActivityViewModel.allStreamTracks.firstOrNull {
                        it.first == peerStream.id
                    }
                    if (teardownPeerRenderer != null) {
                        try {
                            teardownPeerRenderer.second.removeSink(callModelProvider.instance.callActivityViewModel.localMainSurface)
                        } catch (e: Exception) {
                            Log.d("CGFragmentViewModel", "")
                        }
                        try {
                            teardownPeerRenderer.second.removeSink(callModelProvider.instance.callActivityViewModel.remoteMainSurface)
                        } catch (e: Exception) {
                            Log.d("CGFragmentViewModel", "")
                        }
                    }
                }
            }
        }
    }
    /**
     * A null count counts as 0, so the first join yields 1.
     */
    private fun increaseGuestInWaitingRoom() {
        val guestInWaitingRoomCount = guestInWaitingRoomCount.value ?: 0
        this.guestInWaitingRoomCount.value = guestInWaitingRoomCount + 1
    }

    /**
     * Relies on the count being non-null, which holds because it starts at 0 and only integers are
     * written to it.
     */
    private fun decreaseGuestInWaitingRoom() {
        val guestInWaitingRoomCount = this.guestInWaitingRoomCount.value!!
        this.guestInWaitingRoomCount.value = guestInWaitingRoomCount - 1
    }

    /**
     * Each signal from onAllStreamComponentsDisabledFlow turns off the local video of the
     * publisher, whatever the signal carries.
     */
    private fun listenForAllStreamComponentsDisabled() {
        viewModelScope.launch(Dispatchers.IO) {
            callModelProvider.instance.callWebSocket.onAllStreamComponentsDisabledFlow.collect {
                callModelProvider.instance.publishViewModel?.toggleVideo(false)
            }
        }
    }

    /**
     * Does nothing while the call is disconnecting. Otherwise it sets LOADING first, so a repeated
     * freeze click does nothing until the download ends.
     */
    private fun downloadHDFreezePhoto(url: String) {

        if (callModelProvider.instance.isDisconnecting){
            return
        }

        _frozenState.postValue(CallActivityViewModel.FrozenState.LOADING)

        // The download runs on its own dedicated thread (main stream updates arrive on IO), which
        // is closed once the download ends; the callback uses postValue and the result is applied
        // on the main thread.
        val downloadContext = newSingleThreadContext("ASMAYCRASH")
        viewModelScope.launch(downloadContext) {
            // activeCallService is dereferenced with !!, so the call service must be active when a
            // freeze URL arrives.
            val downloadResult = downloadHDFreezePhotoUseCase(
                callModelProvider.instance.callWebSocket.activeCallService!!,
                url,
                FrozenPhotoProgressHandler(this@CallFragmentViewModel)
            )
            withContext(Dispatchers.Main) { when (downloadResult) {

                is Either.Success -> {
                    // The picture is applied only if the state is still LOADING. A reset to
                    // UNFROZEN during the download, from an unfreeze or a peer switch, discards
                    // the late photo.
                    if (_frozenState.value == CallActivityViewModel.FrozenState.LOADING) {
                        _frozenState.value = CallActivityViewModel.FrozenState.FROZEN
                        _frozenPicture.value = downloadResult.data
                    }
                }
                is Either.Error -> {
                    resetFrozenPhoto()

                    _errorEvent.value = Event(downloadResult.exception.message)

                }
            } }
        }.invokeOnCompletion { downloadContext.close() }
    }

    /**
     * Runs the zoom calculation synchronously and calls onSuccess only on success; the error path
     * uses setValue, so callers must be on the main thread.
     */
    private fun createStaticZoomData(
        locVisibleRectF: RectF?,
        locContentRectF: RectF,
        locPicZoomX: Float,
        locPicZoomY: Float,
        onSuccess: (WSZoomDataStop?) -> Unit
    ) {
        when (val result = createStaticZoomDataUseCase(
            locVisibleRectF,
            locContentRectF,
            locPicZoomX,
            locPicZoomY
        )) {
            is Either.Success -> {
                onSuccess(result.data)
            }
            is Either.Error -> {
                _errorEvent.value = Event(result.exception.message)
            }
        }
    }

    /**
     * Each incoming zoom event restarts the lock, extending it by one zoomTimerLockDuration from
     * the latest event. Before the first config there is no timer and nothing happens.
     */
    private fun blockUpdatingStaticZoomData() {
        // Restarts the reset timer if one is set
        staticZoomResetTimer?.let {
            it.cancel()
            it.start()
        }
    }

    /**
     * Skipped while disconnecting. The camera config key is true only when the participant
     * publishing this stream is the local PublishViewModel; an unknown stream id gives null, which
     * is not a PublishViewModel, so false.
     */
    private fun adaptOutputResolution(peerId: String) {

        if (callModelProvider.instance.isDisconnecting) {
            return
        }

        val gridParticipant =
            callModelProvider.instance.callParticipantList.find {
                it.streamId == peerId
            }

        val adaptOutputResolutionKey =
            gridParticipant is PublishViewModel

        callModelProvider.instance.publishViewModel?.adaptCameraConfig(
            adaptOutputResolutionKey
        )

    }

    /**
     * Departures of the own user are ignored. Any other departure that leaves nobody connected
     * posts Event(true).
     */
    private fun checkEveryoneLeftCall(peerId: String) {
        if (peerId != sessionManager.selfEntity?.id.toString()) {
            if(amIAloneInCall()){
                _userAloneInCall.value = Event(true)
            }
        }
    }

    /**
     * all() on an empty list is true, so a call with no other participants counts as alone. A
     * participant in any state other than CONNECTED, null included, does not count as present.
     */
    private fun amIAloneInCall(): Boolean {
        // No participant other than the user is connected
        val otherParticipants = callModelProvider.instance.callParticipantList.filter {
            // selfEntity is dereferenced for each remaining participant, so a missing self entity
            // throws as soon as the list is not empty.
            it.peerId != sessionManager.selfEntity!!.id.toString()
        }

        var result = otherParticipants.all {
            it.peerConnectionState.value != ICallParticipant.PeerConnectionState.CONNECTED
        }

        return result
    }


    /**
     * A missing or non-internal self entity gives false. Example: self internal, an external
     * participant connected and an internal one disconnected gives true, because only internal
     * participants are checked.
     */
    private fun amILastInternal(): Boolean {
        // 1. I am an internal user
        // 2. No other internal participant is connected
        val selfEntity = sessionManager.selfEntity

        val result = if (selfEntity?.userType != UserEntity.UserType.INTERNAL)
            false
        else {
            val otherParticipants = callModelProvider.instance.callParticipantList.filter {
                it.peerId != sessionManager.selfEntity!!.id.toString()
            }

            val otherInternalParticipants = otherParticipants.filter { it ->
                (it.user.value as UserEntity?)?.userType == UserEntity.UserType.INTERNAL
            }

            otherInternalParticipants.all {
                it.peerConnectionState.value != ICallParticipant.PeerConnectionState.CONNECTED
            }
        }

        return result
    }

    private fun listenForAnnotations() {
        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.callWebSocket.onWSAnnotationFlow.collect(AnnotationCollector(this@CallFragmentViewModel))
        }
    }


    private fun listenForCallAssigned() {
        webSocketViewModel.handleMessageOfType(viewModelScope, "callAssigned", -1L) { message ->
            val objectId: Int? = message.message?.get("objectId")?.toString()?.toDouble()?.toInt()
            val relatedObjectId: Int? = message.message?.get("relatedObjectId")?.toString()?.toDouble()?.toInt()

            if(objectId != null && relatedObjectId != null ){
                if(objectId == callModelProvider.instance.callId){
                    callModelProvider.instance._assignedCaseId.postValue(relatedObjectId)
                    _showCallConnectedToCase.postValue(true)
                }
            }
        }
    }

    private fun listenForCaseDeleted() {
        webSocketViewModel.handleMessageOfType(viewModelScope, "caseDeleted", -1L) { message ->
            // The id arrives as a Double, so the assigned case id is compared as a Double too
            val objectId: Any? = message.message?.get("objectId")
            // With assigned case 7, the message value must equal 7.0; an id arriving in another
            // type never matches.
            if(objectId != null && objectId == callModelProvider.instance._assignedCaseId.value?.toDouble()){
                setUnassignedCaseId()
            }
        }
    }

    private fun listenForConfiguredPublishStream() {
        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.callWebSocket.onConfiguredPublishStreamFlow.collect(ConfiguredPublishStreamCollector(this@CallFragmentViewModel))
        }
    }

    private fun listenForDisabledStreamComponentsConfig() {
        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.callWebSocket.onDisabledStreamComponentsConfig.collect(DisabledStreamComponentsConfigCollector(this@CallFragmentViewModel))
        }
    }

    private fun listenForGuestAdmitted() {
        // userId must arrive as a Double, or the cast throws. The event and the count change
        // happen only for guests present in the local waiting-room list.
        webSocketViewModel.handleMessageOfType(viewModelScope, "guestAdmittedToCall", -1L) { wsMessage ->
            val userId: Int = (wsMessage.message?.get("userId") as Double).toInt()
            val admittedGuest: GuestEntity? = _guestsInWaitingRoom.value?.find { it.id == userId }
            if (admittedGuest != null) {
                _guestAdmittedEvent.postValue(Event(admittedGuest))
                decreaseGuestInWaitingRoom()
            }
        }
    }

    private fun listenForGuestJoinedRoom() {
        webSocketViewModel.handleMessageOfType(viewModelScope, "guestWaitingRoomGuestJoined", -1L) { wsMessage ->
            val guestUserId: Int = (wsMessage.message?.get("userId") as Double).toInt()
            val guestName: String = wsMessage.message?.get("name") as String
            val guestCompany: String = wsMessage.message?.get("company") as String
            val offlineGuest: GuestEntity = GuestEntity(guestUserId, null, null, guestName, null, guestCompany)
            _guestJoinedWaitingRoom.postValue(offlineGuest)
            viewModelScope.launch(Dispatchers.IO, ) { GuestJoinedRoomBlock(this@CallFragmentViewModel, offlineGuest).run() }
            increaseGuestInWaitingRoom()
        }
    }

    private fun listenForGuestRejected() {
        webSocketViewModel.handleMessageOfType(viewModelScope, "guestDeniedToCall", -1L) { wsMessage ->
            val userId: Int = (wsMessage.message?.get("userId") as Double).toInt()
            val rejectedGuest: GuestEntity? = _guestsInWaitingRoom.value?.find { it.id == userId }
            if (rejectedGuest != null) {
                // We announce which guest was denied access via an event wrapping the GuestEntity.
                _guestRejectedEvent.postValue(Event(rejectedGuest))
                decreaseGuestInWaitingRoom()
            }
        }
    }

    private fun listenForInitialRecordingState() {
        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.callWebSocket.onRecordingStateFlow.collect(InitialRecordingStateCollector(this@CallFragmentViewModel))
        }
    }


    private fun listenForParticipantJoinedRoom() {
        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.callWebSocket.onParticipantJoinedRoomFlow.collect(ParticipantJoinedRoomCollector(this@CallFragmentViewModel))
        }
    }
    /**
     * The disconnect check happens only once, at registration. Each zoom event is posted for
     * display and also restarts the lock timer, so local gestures stay blocked while remote
     * zooming goes on.
     */
    private fun listenForStaticZoomEvent() {
        if (callModelProvider.instance.isDisconnecting) return
        callModelProvider.instance.callWebSocket.onZoomEventFlow.onEach { either ->
            when (either) {
                is Either.Success -> {
                    _staticZoom.postValue(Event(either.data))
                    blockUpdatingStaticZoomData()
                }
                is Either.Error -> {
                    _errorEvent.postValue(Event(either.exception.message))
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun listenForStaticZoomConfigEvent() {
        if (callModelProvider.instance.isDisconnecting) return
        // Errors are posted as messages; each successful config rebuilds the lock timer and the
        // throttled sender.
        callModelProvider.instance.callWebSocket.onZoomConfigEventFlow.onEach { either ->
            when (either) {
                is Either.Success -> {
                    updateStaticZoomConfig(either.data)
                }
                is Either.Error -> {
                    _errorEvent.postValue(Event(either.exception.message))
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun listenForStartedRecordingEvent() {
        viewModelScope.launch(Dispatchers.IO) { callModelProvider.instance.callWebSocket.onStartedRecordingFlow.collect(RecordingStartedCollector(this@CallFragmentViewModel)) }
    }

    private fun listenForStoppedRecordingEvent() {
        viewModelScope.launch(Dispatchers.IO) { callModelProvider.instance.callWebSocket.onStoppedRecordingFlow.collect(RecordingStoppedCollector(this@CallFragmentViewModel)) }
    }

    private fun listenForTakeHDFreezePhoto() {
        if (callModelProvider.instance.isDisconnecting) return
        callModelProvider.instance.callWebSocket.onTakeHDFreezePhotoFlow.onEach { either ->
            when (either) {
                is Either.Success -> {
                    // Each successful event replaces the camera frame callback on the call model
                    // with one that carries the new upload URL.
                    callModelProvider.instance.cameraFrameCallback = TakeHdFreezePhotoCallback(this@CallFragmentViewModel, either.data)
                }
                is Either.Error -> {
                    _errorEvent.postValue(Event(either.exception.message))
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun listenForStaticAnnotationAdded() {
        viewModelScope.launch(Dispatchers.IO) { callModelProvider.instance.callWebSocket.onAnnotationAddToHdFreeze.collect(StaticAnnotationAddedCollector(this@CallFragmentViewModel)) }
    }

    private fun listenForStaticAnnotationCleared() {
        viewModelScope.launch(Dispatchers.IO) { callModelProvider.instance.callWebSocket.onClearStaticAnnotationsFlow.collect(StaticAnnotationClearedCollector(this@CallFragmentViewModel)) }
    }

    private fun listenForParticipantStartedPublishing() {
        viewModelScope.launch(Dispatchers.IO) { callModelProvider.instance.callWebSocket.onParticipantStartedPublishingFlow.collect(ParticipantStartedPublishingCollector(this@CallFragmentViewModel)) }
    }

    private fun listenForParticipantLeftCall() {
        viewModelScope.launch(Dispatchers.IO) { callModelProvider.instance.callWebSocket.onParticipantLeftRoomFlow.collect(ParticipantLeftCallCollector(this@CallFragmentViewModel)) }
    }

    private fun listenForUserAddedToCall() {
        webSocketViewModel.handleCallMessageOfType(
            viewModelScope,
            callModelProvider.instance.callId,
            "userAddedToCall"
        ) {
            // Messages without an addedUser entry are ignored. The peer view model is created at
            // once, and adding it to the call runs in a new coroutine.
            val user = it.userEntity("addedUser")
                ?: return@handleCallMessageOfType
            val newParticipant =
                callModelProvider.instance.createPeerViewModel(user)
            viewModelScope.launch {
                addUserToCall(this@CallFragmentViewModel, newParticipant)
            }
        }
    }

    private fun listenForUserRemovedFromCall() {
        webSocketViewModel.handleCallMessageOfType(
            viewModelScope,
            callModelProvider.instance.callId,
            "userRemovedFromCall"
        ) {
            // Messages without a userRemoved entry are dropped; the call model decides whether the
            // removal applies.
            val userRemovedFromCall = it.userEntity("userRemoved")
                ?: return@handleCallMessageOfType
            callModelProvider.instance.checkParticipantRemovalFromCall(userRemovedFromCall)
        }
    }

    /**
     * Only acts when a case is assigned. The main activity is brought forward before PiP mode is
     * enabled with the Cases destination, the call id and the case id.
     */
    private fun navigateToCaseInPIP() {
        callModelProvider.instance.assignedCaseId.value?.let { caseId ->
            viewModelScope.launch(Dispatchers.IO) {
                bringMainActivityToFront.emit(Unit)
                pipModeStateProvider.setPipModeEnabled(
                    true,
                    OnPipMainActivityDestination.Cases,
                    callModelProvider.instance.callId,
                    caseId
                )
            }
        }
    }

    private fun observeMainStreamUpdateDispatchers() {
        viewModelScope.launch(Dispatchers.IO) {
            // Null values are skipped. Collection runs on IO, which is why
            // onMainStreamStateUpdated and the code it reaches post their updates.
            callModelProvider.instance.dispatchOnMainStreamStateUpdated
                .collect { it?.let { onMainStreamStateUpdated(it) } }
        }
    }

    suspend fun onAnnotationReceived(annotationEntity: WSCallAnnotation) {
        if (callModelProvider.instance.isDisconnecting) return

        val type: WSCallAnnotation.WSAnnotationType? = annotationEntity.type
        // Two branches call the same handler. Any other type, null included, is logged as
        // unsupported and dropped.
        when (type) {
            WSCallAnnotation.WSAnnotationType.animation -> {
                handleAnnotationMessage(annotationEntity)
            }

            WSCallAnnotation.WSAnnotationType.freehand,
            WSCallAnnotation.WSAnnotationType.navigationWalk,
            WSCallAnnotation.WSAnnotationType.navigationGaze -> {
                handleAnnotationMessage(annotationEntity)
            }

            else -> {
                Timber.e("Unsupported type of annotation")
                return
            }
        }
    }

    fun onGuestAddedToCall(name: String) {
        _guestInvitedToCall.postValue(Event(name))
    }

    fun onMainStreamStateUpdated(data: WSMainStreamConfig) {
        if (callModelProvider.instance.isDisconnecting) return

        // An empty streamId drops the whole update. Any other update first resets a non-zero live
        // zoom to level 1 and zoom value 0.
        if (data.streamId.isNotEmpty()) {
            if (_zoomFloat.value != 0f) {
                callModelProvider.instance._zoomLevel.postValue(CallActivityViewModel.ZoomLevel.ZOOMLEVEL_1)
                _zoomFloat.postValue(0f)
            }
            when (data.state) {
                // setMainPeer here is the stream-id overload with doLogic on, so a missing screen
                // share id gets set to this stream id.
                WSMainStreamConfig.State.LIVE -> {
                    setMainPeer(data.streamId)
                }

                WSMainStreamConfig.State.HD_FREEZE -> {
                    if (data.url != null) {
                        // The local publisher's own stream does not get the frozen photo
                        if (mainPeer.value?.peerId != callModelProvider.instance.publishViewModel?.peerId) {
                            // A missing main peer is filled from the stream id without touching
                            // the screen share id.
                            if (mainPeer.value == null) setMainPeer(data.streamId, false)

                            if(data.byParticipantId!=null) showHDFrozenStateMessage(data.byParticipantId)
                            downloadHDFreezePhoto(data.url)
                        }
                    }
                }

                else -> {}
            }
            // Runs for every state with a non-empty stream id, LIVE and HD_FREEZE included.
            adaptOutputResolution(data.streamId)
        }
    }

    fun onParticipantLeftCall(peer: ICallParticipant?) {
        // Only remote PeerViewModel participants are handled. If the leaver was the main peer,
        // mainPeer becomes null on the main thread and the frozen photo is cleared before the
        // alone check.
        if (peer != null && peer is PeerViewModel) {
            if (this.mainPeer.value != null && this.mainPeer.value!!.peerId == peer.peerId) {
                viewModelScope.launch(Dispatchers.Main) {
                    mainPeer.emit(null)
                }
                resetFrozenPhoto()
            }
            checkEveryoneLeftCall(peer.peerId)
        }
    }

    suspend fun onStaticAnnotationAddedToHdFreeze(url: String?) {

        if (callModelProvider.instance.isDisconnecting) return

        // A null URL or a disconnecting call ends the call quietly. A downloaded annotation goes
        // through onAnnotationReceived, so the same type filter applies to it.
        if (url == null) return

        when (val annotationEntityEither =
            callModelProvider.instance.callWebSocket.downloadStaticAnnotation(url)) {
            is Either.Success -> {
                val annotationEntity = WSCallAnnotation(annotationEntityEither.data)
                onAnnotationReceived(annotationEntity)
            }

            is Either.Error -> _errorEvent.postValue(
                Event(annotationEntityEither.exception.message)
            )
        }
    }

    /**
     * Only posts the local clear event; nothing is sent to the server from here.
     */
    fun onStaticAnnotationsCleared() {
        _clearStaticAnnotationsEvent.postValue(Event(Unit))
    }

    private fun requestFreezeMainStream() {
        // LOADING is set before the request, so freezeVideoClicked ignores further clicks. FROZEN
        // is not set here, only when a photo arrives while still LOADING.
        _frozenState.postValue(CallActivityViewModel.FrozenState.LOADING)
        viewModelScope.launch(Dispatchers.IO) {
            requestFreezeMainStreamUseCase(callModelProvider.instance.callWebSocket).let {
                when (it) {
                    is Either.Success -> {
                        // Announces HD_FREEZE for the main peer's stream with the URL returned by
                        // the request. A main peer without a stream id makes setMainStreamConfig
                        // do nothing.
                        setMainStreamConfig(
                            mainPeer.value?.streamId,
                            WSMainStreamConfig.State.HD_FREEZE,
                            it.data
                        )
                    }

                    is Either.Error -> {
                        resetFrozenPhoto()
                        _errorEvent.postValue(Event(it.exception.message))
                    }

                }
            }
        }
    }

    private fun requestUnfreezeMainStream() {
        viewModelScope.launch(Dispatchers.IO) {
            requestUnfreezeMainStreamUseCase(callModelProvider.instance.callWebSocket).let {
                when (it) {
                    is Either.Success -> {
                        // Uses the stream id from the current main stream config rather than
                        // mainPeer, and leaves frozenState unchanged.
                        setMainStreamConfig(
                            callModelProvider.instance.mainStreamConfigState.value?.streamId,
                            WSMainStreamConfig.State.LIVE
                        )
                    }

                    is Either.Error -> {
                        _errorEvent.postValue(Event(it.exception.message))
                    }
                }
            }
        }
    }

    /**
     * The id is compared with the own user id as a string, e.g. 42 becomes "42". When the other
     * participant or their formatted name cannot be found, no message is posted.
     */
    internal fun showHDFrozenStateMessage(peerId: String) {
        // If another peer froze the video, name that peer in the message, otherwise the own user froze it
        if (peerId != callModelProvider.instance.publishViewModel?.user?.value?.id.toString()) {
            callModelProvider.instance.callParticipantList.find { it.peerId == peerId }?.user?.value?.getFormattedNameWithUsername()?.let { formattedNameWithUsername ->
                _frozenStateMessage.postValue(
                    getString(R.string.frozen_video_message_by_other, formattedNameWithUsername)
                )
            }
        } else {
            _frozenStateMessage.postValue(getString(R.string.frozen_video_message_by_me))
        }
    }

    fun addFreehandAnnotation(wsCallAnnotation: WSCallAnnotation) {
        selfDrawnFreehandAnnotations.add(wsCallAnnotation)
    }
    /**
     * Does nothing while the call model has no call; otherwise the invitation runs on IO in a
     * separate block object.
     */
    fun addGuestToCall(guestEmail: String) {
        if (callModelProvider.instance.call == null) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            AddGuestToCallBlock(this@CallFragmentViewModel, guestEmail).run()
        }
    }
    /**
     * Receives transfer progress from background work, hence postValue. Long is cut to Int, so
     * 3_000_000_000 becomes -1294967296.
     */
    internal fun setLoadingProgressOfFrozenPhoto(
        currentSize: Long = 0,
        totalSize: Long = 0
    ) {
        _frozenPictureCurrentSize.postValue(currentSize.toInt())
        _frozenPictureTotalSize.postValue(totalSize.toInt())
    }
    private fun sendStaticAnnotation(wsCallAnnotation: WSCallAnnotation) {
        viewModelScope.launch(Dispatchers.IO) {
            // Calls the two-argument sendStaticAnnotation, not this one-argument method, so there
            // is no recursion.
            sendStaticAnnotation(this@CallFragmentViewModel, wsCallAnnotation)
        }
    }

    /**
     * Called from the throttled function built in updateStaticZoomConfig; success is silent and
     * only errors are posted.
     */
    private fun sendStaticZoomData(zoomData: WSZoomDataStop) {
        val sendResult = sendStaticZoomDataUseCase.invoke(
            callModelProvider.instance.callWebSocket,
            zoomData
        )
        if (sendResult is Either.Error) {
            _errorEvent.postValue(Event(sendResult.exception.message))
        }
    }
    /**
     * Every field is posted, so the UI sees all of them on the main thread in this order. The
     * download use case is closed afterwards on IO.
     */
    private fun resetFrozenPhoto() {
        _frozenState.postValue(FrozenState.UNFROZEN)
        _frozenPicture.postValue(null)
        _frozenPictureCurrentSize.postValue(0)
        _frozenPictureTotalSize.postValue(0)
        _frozenStateMessage.postValue(null)
        _staticZoom.postValue(Event(null))
        viewModelScope.launch(Dispatchers.IO) {
            downloadHDFreezePhotoUseCase.close()
        }
    }
    /**
     * By default the frozen photo and static zoom state are cleared first. previousMainStream gets
     * the old peer's stream before mainPeer changes, both in one main-thread coroutine, so that
     * order holds.
     */
    internal fun setMainPeer(newMainPeer: ICallParticipant, resetStaticAnnotations: Boolean = true) {
        if (resetStaticAnnotations) {
            resetFrozenPhoto()
        }
        // Remember the stream of the current main peer before switching to the new one
        viewModelScope.launch(Dispatchers.Main) {
            previousMainStream.emit(mainPeer.value?.peerMediaStream?.value)
            mainPeer.emit(newMainPeer)
        }
        // When the new peer's stream is ready, zoom observers and the screenshot observer are set
        // up on the main thread.
        newMainPeer.onStreamReady(viewModelScope) { stream ->
            viewModelScope.launch(Dispatchers.Main) {
                setupZoom()
                setupScreenShot()
            }
        }
    }

    private fun updateStaticZoomConfig(zoomConfig: WSZoomConfigEvent) {
        // We don't process zoomConfig if we are disconnecting the WebSocket (leave the call)
        if (callModelProvider.instance.isDisconnecting) {
            return
        }
        _staticZoomConfig.postValue(zoomConfig)
        // A fresh timer is built for each config and its callbacks set the lock flag. Only the
        // newest timer is kept in staticZoomResetTimer.
        val zoomResetTimer = CountDownTimer(
            zoomConfig.zoomTimerLockDuration.toLong()
        )
        zoomResetTimer.onStartTimer = {
            _isStaticZoomLocked.value = true
        }
        zoomResetTimer.onFinishTimer = {
            _isStaticZoomLocked.value = false
        }
        staticZoomResetTimer = zoomResetTimer
        // Create throttle static zoom data function, that will only call the lambda f()
        // every x milliseconds
        staticZoomDataFlow = throttle(
            zoomConfig.zoomOperationTimerDuration.toLong(),
            viewModelScope
        ) {
            this.sendStaticZoomData(zoomData = it)
        }
        // If the config carries zoom data, apply it and block further static zoom updates
        zoomConfig.zoomData?.let { zoomData ->
            _staticZoom.postValue(Event(zoomData))
            blockUpdatingStaticZoomData()
        }
    }
    internal fun uploadHDFreezePhoto(
        url: String,
        cameraFrameData: ByteArray,
    ) {
        // We don't upload a freezePhoto if we are disconnecting the WebSocket (leave the call)
        if (callModelProvider.instance.isDisconnecting) {
            return
        }
        // LOADING is posted first, so after the upload the LOADING check normally sees it. A reset
        // during the upload lets the check fail, and the photo is dropped.
        viewModelScope.launch(Dispatchers.IO) {
            _frozenState.postValue(FrozenState.LOADING)
            // Sends the raw frame with the current display rotation and the camera resolution, and
            // reports progress through setLoadingProgressOfFrozenPhoto.
            val uploadResult = uploadHDFreezePhotoUseCase.invoke(
                callModelProvider.instance.callWebSocket.activeCallService!!,
                url,
                cameraFrameData,
                displayRotation,
                WebRTCUtil.getCameraResolution(true),
                ::setLoadingProgressOfFrozenPhoto
            )
            if (uploadResult is Either.Success) {
                if (_frozenState.value == FrozenState.LOADING) {
                    _frozenState.postValue(FrozenState.FROZEN)
                    _frozenPicture.postValue(uploadResult.data)
                }
            }
            if (uploadResult is Either.Error) {
                resetFrozenPhoto()
                _errorEvent.postValue(Event(uploadResult.exception.message))
            }
        }
    }
    internal fun showYouWereMutedByOtherUserSnackBar(userId: String?) {
        // Shown only outside PiP mode. single requires exactly one participant with that user id,
        // and usernameToDisplay must be set, or the call throws.
        if (!pipModeStateProvider.enabled.value) {
            val user =
                callModelProvider.instance.callParticipantList.single { it.user.value?.id.toString() == userId }

            val snackButtonBarData = SnackButtonBarData(
                getString(
                    R.string.muted_by,
                    user.usernameToDisplay.value!!
                ),
                getString(R.string.unmute),
                6000
            ) {
                // The snack bar action turns the local microphone back on through the publisher.
                callModelProvider.instance.publishViewModel?.setAudioComponent(true)
            }
            callModelProvider.instance._showSnackBar.postValue(Event(snackButtonBarData))
        }
    }
    private fun showMuteAllButThisParticipantSuccessSnackBar(userName: String?) {
        // A null name shows nothing.
        userName?.let { name ->
            callModelProvider.instance._showSnackBar.postValue(
                Event(
                    SnackButtonBarData(
                        getString(
                            R.string.mute_all_but_this_participant_success_msg,
                            name
                        )
                    )
                )
            )
        }
    }

    /**
     * Clears the assigned case id and sets the assignment state to UNASSIGNED, both posted.
     */
    private fun setUnassignedCaseId() {
        callModelProvider.instance._assignedCaseId.postValue(null)
        callModelProvider.instance._assignCallToCaseState.postValue(AssignCallToCaseState.UNASSIGNED)
    }
    fun addParticipantToCall(participantEntity: CallParticipantEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The current assigned case id, possibly null, is sent along. Success needs no action;
            // an error posts both the raw message and a localized one.
            when (
                val response = addParticipantToCallUseCase(
                    callModelProvider.instance.callId,
                    callModelProvider.instance._assignedCaseId.value, participantEntity,
                )
            ) {
                is Either.Success -> {
                }

                is Either.Error -> {
                    _errorEvent.postValue(Event(response.exception.message))
                    _displayErrorEvent.postValue(Event(getString(R.string.error_adding_call_participant)))
                }
            }
        }
    }

    /**
     * Starts one admit request per guest in the list as it is at call time; each request runs in
     * its own coroutine.
     */
    fun admitAllGuests() {
        _guestsInWaitingRoom.value?.forEach {
            admitGuest(it)
        }
    }

    fun admitGuest(guest: GuestEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // guest.id must not be null.
            when (val response = admitGuestUseCase(callModelProvider.instance.callId, guest.id!!)) {
                is Either.Success -> {
                    _guestAdmittedEvent.postValue(Event(guest))
                }

                is Either.Error -> {
                    _guestError.postValue(Event(response.exception.userReadableMessage()))
                }
            }
        }
    }

    fun assignCallToCase(caseEntity: CaseEntity) {
        // The assignment state goes to REQUEST_TO_ASSIGN at once. The assigned case id is not
        // written here; the callAssigned message handler writes it.
        callModelProvider.instance._assignCallToCaseState.postValue(CallActivityViewModel.AssignCallToCaseState.REQUEST_TO_ASSIGN)
        viewModelScope.launch(Dispatchers.IO) {
            when (assignCallToCaseUseCase(callModelProvider.instance.callId, CaseToAssign(caseEntity.id))) {
                is Either.Success -> {
                    tempSavedScreenShot?.let {
                        // uploadScreenShot uses setValue, so the pending screenshot is uploaded on
                        // the main thread with the new case id.
                        withContext(Dispatchers.Main) { uploadScreenShot(it, caseId = caseEntity.id) }
                    }
                }

                is Either.Error -> {
                    setUnassignedCaseId()
                    // On failure a pending screenshot is dropped and the screenshot button made
                    // ready again.
                    tempSavedScreenShot?.let {
                        withContext(Dispatchers.Main) { setReadyToTakeScreenShot() }
                    }
                }
            }
        }
    }

    suspend fun changeAnnotationColor(annotationColor: String) {
        callModelProvider.instance.annotationColor.emit(annotationColor)
    }

    /**
     * Uses postValue, so background collectors can call it; the value reaches observers later on
     * the main thread.
     */
    fun changeCurrentAnnotation(currentAnnotation: WSCall2DAnnotation.Texture) {
        _currentAnnotation.postValue(currentAnnotation)
    }

    fun changeCurrentFreehandAnnotation(currentFreehandAnnotation: CallActivityViewModel.FreehandAnnotationTypes) {
        _currentFreehandAnnotation.postValue(currentFreehandAnnotation)
    }

    fun clearLocalFreehandAnnotations() {
        selfDrawnFreehandAnnotations.clear()
    }

    fun copyInviteLink(entity: CallEntity?) {
        // A null entity posts nothing; otherwise its invitation link is posted, even if that link
        // is null.
        entity?.let {
            _copyInviteLink.postValue(Event(it.invitationLink))
        }
    }

    fun drawInitialStaticAnnotations() {
        // Each emission of mainStreamConfigState downloads and shows all its annotationUrls one
        // after another. Configs from setMainStreamConfig carry null URLs and add nothing, and
        // every call adds another collector.
        callModelProvider.instance.mainStreamConfigState.onEach {
            it?.let { mainStreamConfigState ->
                mainStreamConfigState.annotationUrls?.forEach { annotationUrl ->
                    onStaticAnnotationAddedToHdFreeze(annotationUrl)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Requests a freeze or unfreeze of the main stream according to the current [frozenState]
     * (UNFROZEN -> Request Freeze, FROZEN -> Request Unfreeze)
     */
    fun freezeVideoClicked() {
        if (callModelProvider.instance.isDisconnecting) return
        // Returns without requesting anything while the state has no value yet. LOADING also
        // does nothing, so only a settled FROZEN or UNFROZEN state can start a freeze or an
        // unfreeze request.
        when (frozenState.value ?: return) {
            CallActivityViewModel.FrozenState.UNFROZEN -> requestFreezeMainStream()
            CallActivityViewModel.FrozenState.FROZEN -> requestUnfreezeMainStream()
            CallActivityViewModel.FrozenState.LOADING -> return
        }
    }

    suspend fun handleAnnotationMessage(annotation: WSCallAnnotation) {
        try {
            /**
             * We pick the correct flow to stream the annotation to.
             *
             * - Shared pointer annotations
             *      They are streamed to the sending participant
             *
             * - Navigation annotations (walk, gaze)
             *      They are streamed to the navigation flow of the sending participant
             *
             * - All other annotations
             *      They are streamed to the annotations flow of the call
             *
             */
            if (annotation.sharedPointerAnnotation != null) {
                //participant's shared pointer has to be looked up by user id
                callModelProvider.instance.callParticipantList.firstOrNull {
                    // The sender's numeric user id is compared with peerId as a string, so
                    // fromUserId 17 matches peer "17"; with no match the annotation is dropped.
                    it.peerId == annotation.fromUserId.toString()
                }?.emitSharedPointerAnnotation(annotation)
            } else if (
                annotation.navigationWalkAnnotation == null &&
                annotation.navigationGazeAnnotation == null
            ) {
                callModelProvider.instance._annotationsFlow.emit(annotation)
                /**
                 * Streaming custom annotations like
                 * NavigationAnnotation to the correct flow
                 */
            } else {
                callModelProvider.instance.callParticipantList.firstOrNull {
                    it.peerId == annotation.fromUserId.toString()
                }?.emitNavigationAnnotation(annotation)
            }
        } catch (e: Exception) {
            // The annotation is dropped and only its type is logged.
            Timber.e("Failed to add annotation to annotations flow: %s", annotation.type)
        }
    }


    /**
     * Starts listening to all notification streams
     */
    fun listenForNotifications() {

        // Each call registers a full new set of collectors and message handlers, so two calls
        // would handle every event twice. The HD freeze and static zoom listeners check
        // isDisconnecting only here, at registration.
        listenForConfiguredPublishStream()
        listenForParticipantStartedPublishing()
        listenForParticipantLeftCall()
        listenForStaticZoomConfigEvent()
        listenForStaticZoomEvent()
        listenForAnnotations()

        listenForGuestJoinedRoom()
        listenForGuestAdmitted()
        listenForGuestRejected()

        listenForStaticAnnotationAdded()
        listenForStaticAnnotationCleared()

        listenForStartedRecordingEvent()
        listenForStoppedRecordingEvent()
        listenForInitialRecordingState()

        listenForDisabledStreamComponentsConfig()
        listenForAllStreamComponentsDisabled()

        listenForTakeHDFreezePhoto()
        listenForUserAddedToCall()
        listenForUserRemovedFromCall()
        listenForCallAssigned()
        listenForCaseDeleted()

        listenForParticipantJoinedRoom()
        observeMainStreamUpdateDispatchers()
    }

    fun muteAllButThisParticipant(exceptParticipant: ICallParticipant) {
        // The excluded participant is identified by streamId; without one nothing is sent.
        if (exceptParticipant.streamId != null) {
            // The request runs in the websocket view model's scope, not in this view model's
            // scope.
            callModelProvider.instance.callWebSocket.viewModelScope.launch {
                when (val result = muteAllParticipantsUseCase(
                    callModelProvider.instance.callWebSocket,
                    mutableListOf(exceptParticipant.streamId!!)
                )) {
                    is Either.Success -> {
                        // On success every other participant's audio config is set to off locally,
                        // without waiting for their updates, and a snack bar names the excluded
                        // participant.
                        callModelProvider.instance.callParticipantList.forEach {
                            if (it.streamId != exceptParticipant.streamId) {
                                it.setAudioStreamConfigLiveData(false)
                            }
                        }

                        showMuteAllButThisParticipantSuccessSnackBar(
                            exceptParticipant.usernameToDisplay.value
                        )
                    }
                    is Either.Error -> {
                        Timber.e("Error when mutating all participants")
                    }
                }
            }
        }
    }

    fun muteParticipant(participant: ICallParticipant) {
        // single throws unless exactly one participant has this peer id. Only a remote
        // PeerViewModel that currently relays audio is muted.
        val callParticipant = callModelProvider.instance.callParticipantList.single {
            it.peerId == participant.peerId
        }

        if (callParticipant is PeerViewModel) {
            val streamConfig = callParticipant.ownMediaState.value

            if (streamConfig != null && streamConfig.relayAudio) {
                callParticipant.muteParticipant()
            }
        }
    }

    fun navigateToChatInPIP() {
        // If the call already has a chat, PiP opens it using the first element of the pair as the
        // id; otherwise only chat creation is requested, and a failure shows an error message.
        val chatData = callModelProvider.instance.callChatGroupId.value
        if (chatData != null) {
            viewModelScope.launch(Dispatchers.IO) {
                bringMainActivityToFront.emit(Unit)
                pipModeStateProvider.setPipModeEnabled(
                    true,
                    destination = OnPipMainActivityDestination.Chats,
                    callId = callModelProvider.instance.callId,
                    id = chatData.first
                )
            }
        } else {
            callModelProvider.instance.createChatForCall { error ->
                Timber.e("Error on creating chat in call: %s", error)
                _displayErrorEvent.postValue(Event(getString(R.string.error_create_chat)))
            }
        }

    }

    fun observeMainPeer() {
        viewModelScope.launch(Dispatchers.IO) {
            // mainPeer is a StateFlow, so the observer gets the current peer at once and then
            // every distinct change, on IO.
            mainPeer.collect(MainPeerObserver(this@CallFragmentViewModel))
        }
    }

    fun onAddCallParticipantClicked() {
        viewModelScope.launch(Dispatchers.Main) {
            _addCallParticipantClicked.emit(Unit)
        }
    }

    fun onAddGuestClicked() {
        _addGuestClicked.postValue(Event(Unit))
    }

    fun onAssignCallToCaseClicked() {
        val shownCallInfoCaseId = callModelProvider.instance.assignedCaseId.value
        // Without an assigned case the assign dialog opens; with one, the case is opened in PiP.
        if (shownCallInfoCaseId == null) _displayAssignCaseDialog.postValue(Event(Unit))
        else {
            // navigate to case
            navigateToCaseInPIP()
        }
    }

    fun onPeerClicked(peerId: String) {
        // The participant is made the main stream on IO; an unknown peer id does nothing.
        viewModelScope.launch(Dispatchers.IO) {
            val clickedParticipant = callModelProvider.instance.callParticipantList.find { p -> p.peerId == peerId }
            clickedParticipant?.setAsMainStream()
        }
    }

    fun onPeerLongClicked(peerId: String) {
        _onPeerLongClicked.postValue(
            callModelProvider.instance.callParticipantList.find { it.peerId == peerId }
        )
    }

    /**
     * Ignored while disconnecting; the value reaches the camera through the zoomFloat observer
     * added in setupZoom.
     */
    fun onPinchLiveZoom(value: Float) {
        if (callModelProvider.instance.isDisconnecting) return

        _zoomFloat.postValue(value)
    }

    fun onStaticZoom(mainViewRect: RectF?, newRectF: RectF, top: Float, bottom: Float) {
        if (callModelProvider.instance.isDisconnecting) return

        // Only an explicit false passes, and the flag starts at false. A result is posted for
        // local display and handed to the throttled sender, which does nothing before the first
        // zoom config.
        if (_isStaticZoomLocked.value == false) {
            createStaticZoomData(mainViewRect, newRectF, top, bottom) { fStatic ->
                if (fStatic != null) {
                    _staticZoom.postValue(Event(fStatic))
                    staticZoomDataFlow?.invoke(fStatic)
                }
            }
        }
    }

    fun onZoomButtonClicked() {
        _zoomButtonClicked.postValue(Event(Unit))
    }

    fun openMainMenuInPIP() {
        viewModelScope.launch(Dispatchers.IO) {
            bringMainActivityToFront.emit(Unit)
            pipModeStateProvider.setPipModeEnabled(
                true, OnPipMainActivityDestination.MainMenu, callModelProvider.instance.callId
            )
        }
    }

    fun rejectGuest(guest: GuestEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // guest.id must not be null. Success posts the same event as the websocket deny
            // handler; an error posts a readable message.
            val rejected = rejectGuestUseCase.invoke(
                callModelProvider.instance.callId, guest.id!!
            )
            when (rejected) {
                is Either.Success -> _guestRejectedEvent.postValue(Event(guest))
                is Either.Error -> _guestError.postValue(Event(rejected.exception.userReadableMessage()))
            }
        }
    }

    fun removeLocalNavigationGazeAnnotationOnRemotePeers() {
        // Sends a clear action carrying the own id, so other devices remove this user's gaze
        // marker. It takes the generic annotation path in sendAnnotation.
        val seId = sessionManager.selfEntity?.id
        if (seId != null) {
            sendAnnotation(
                WSCallAnnotation(
                    WSCallNavigationGazeAnnotation(
                        WSCallAnnotationAction.clear,
                        seId
                    )
                )
            )
        }
    }

    fun removeLocalNavigationWalkAnnotationOnRemotePeers() {
        // Same as the gaze clear, but for the walk navigation marker.
        val seId = sessionManager.selfEntity?.id
        if (seId != null) {
            sendAnnotation(
                WSCallAnnotation(
                    WSCallNavigationWalkAnnotation(
                        WSCallAnnotationAction.clear,
                        seId
                    )
                )
            )
        }
    }

    fun removeLocalSharedPointerOnRemotePeers() {
        // Because it carries a shared pointer annotation, sendAnnotation routes it through the
        // publisher instead of the annotation use case.
        val seId = sessionManager.selfEntity?.id
        if (seId != null) {
            sendAnnotation(
                WSCallAnnotation(
                    WSCallSharedPointerAnnotation(
                        WSCallAnnotationAction.clear,
                        seId
                    )
                )
            )
        }
    }

    /**
     * The close-call dialog appears only when the own user is the last connected internal one and
     * someone else is still connected. An internal user with one external guest connected gets it;
     * a user alone gets the leave dialog.
     */
    fun requestToLeaveCall() {
        // check if current user is last and not alone in call
        if (amILastInternal() && !amIAloneInCall()) {
            _showCloseCallDialog.postValue(Event(Unit))
        } else {
            _showLeaveCallDialog.postValue(Event(Unit))
        }
    }

    fun screenShotClicked() {
        // The click event and the PROCESSING state are both posted; uploadScreenShot moves the
        // state on once a bitmap is supplied.
        _screenShotClicked.postValue(Event(Unit))
        _screenShotState.postValue(CallActivityViewModel.ScreenShotState.SCREENSHOT_PROCESSING)
    }

    /**
     * Nothing is sent without a publisher and a publisher peer id. Freehand annotations go the
     * static path, shared pointers go through the publisher, and all others go through the send
     * use case with the own peer id.
     */
    fun sendAnnotation(annotation: WSCallAnnotation?) {
        if (annotation == null) return
        if (callModelProvider.instance.publishViewModel == null) return
        if (callModelProvider.instance.publishViewModel?.peerId == null) return

        if (annotation.freehandAnnotation != null) {
            sendStaticAnnotation(annotation)
        } else if (annotation.sharedPointerAnnotation != null) {
            callModelProvider.instance.publishViewModel?.sendSharedPointerAnnotation(annotation)
        } else {
            sendAnnotationUseCase.invoke(
                callModelProvider.instance.callWebSocket,
                annotation,
                callModelProvider.instance.publishViewModel?.peerId!!
            )
        }
    }

    fun sendClearStaticAnnotations() {
        viewModelScope.launch(Dispatchers.IO) {
            // The clear request runs on IO while the local clear event is posted at once, without
            // waiting for the server result.
            clearStaticAnnotationsUseCase.invoke(
                callModelProvider.instance.callWebSocket,
                callModelProvider.instance.callId.toString()
            )
        }
        _clearStaticAnnotationsEvent.postValue(Event(Unit))
    }

    fun setDisplayRotation(display: Display) {
        // On failure the rotation keeps its last value, 0 at first.
        val rotation = getDisplayRotationUseCase.invoke(display)
        when (rotation) {
            is Either.Success -> displayRotation = rotation.data
            is Either.Error -> _errorEvent.postValue(Event(rotation.exception.message))
        }
    }

    /**
     * get matches the stored value exactly, so "CAMERA" gives CAMERA while "camera" or an unknown
     * string gives null.
     */
    enum class VideoType(val value: String) {

        CAMERA("CAMERA"),
        SCREEN("SCREEN");

        companion object {

            fun get(s: String): VideoType? {
                return values().firstOrNull { it.value == s }
            }
        }
    }

    /**
     * A null stream id or a publisher without a peer id emits nothing. The config names the local
     * publisher as its author and always carries null annotation URLs.
     */
    fun setMainStreamConfig(mainVideoStreamId: String?, state: WSMainStreamConfig.State, url: String? = null) {
        mainVideoStreamId?.let {
            viewModelScope.launch(Dispatchers.IO) {
                callModelProvider.instance.publishViewModel?.peerId?.let { peerId ->
                    callModelProvider.instance.mainStreamConfigState.emit(
                        WSMainStreamConfig(
                            streamId = mainVideoStreamId,
                            byParticipantId = peerId,
                            state = state,
                            url = url,
                            annotationUrls = null
                        )
                    )
                }
            }

        }
    }

    /**
     * Uses setValue, so it must run on the main thread; assignCallToCase switches there before
     * calling it.
     */
    fun setReadyToTakeScreenShot() {
        _screenShotState.value = ScreenShotState.READY
        tempSavedScreenShot = null
    }

    /**
     * Written with setValue on the main thread; the observer in setupZoom turns the level into a
     * zoom value.
     */
    fun setZoomLevel(zoomLevel: ZoomLevel) = callModelProvider.instance._zoomLevel.setValue(zoomLevel)

    fun setupGuestsRecyclerViewModel(callId: Int): RecyclerListViewModel<GuestEntity> {
        // The API use case gets its call id before the list view model is built from the DB and
        // API sources.
        getCallGuestsFromApiUseCase.setParam(callId)
        return RecyclerListViewModel(
            getCallGuestsFromDbUseCase,
            getCallGuestsFromApiUseCase,
            shareDatabase,
            shareDatabase.guestDao()
        )
    }

    fun setupScreenShot() {
        // Once the pending upload has finished either way, a new screenshot can be taken
        uploadingScreenShotFileEntity.observeForever {
            if (it?.status == FileEntity.Status.UPLOADED || it?.status == FileEntity.Status.NOT_UPLOADED) {
                // Removing the finished UUID produces a new list, which restarts the switchMap on
                // the remaining uploads.
                _uploadingScreenShotUUIDs.postRemove(it.uuid!!)
                setReadyToTakeScreenShot()
            }
        }
    }

    fun setupZoom() {
        // observeForever keeps this observer for the life of the LiveData. Errors thrown by the
        // camera are logged and swallowed.
        _zoomFloat.observeForever {
            try {
                callModelProvider.instance.cameraCapturer?.setZoom(it.toInt())
            } catch (e: Exception) {
                Timber.e("Error on setting camera zoom")
            }
        }

        // Each zoom step maps to a fixed camera zoom value
        callModelProvider.instance._zoomLevel.observeForever {
            when (it) {
                // For example, ZOOMLEVEL_3 sets 20f, which the observer above passes to the camera
                // as 20.
                ZoomLevel.ZOOMLEVEL_1 -> _zoomFloat.setValue(0f)
                ZoomLevel.ZOOMLEVEL_2 -> _zoomFloat.setValue(10f)
                ZoomLevel.ZOOMLEVEL_3 -> _zoomFloat.setValue(20f)
                ZoomLevel.ZOOMLEVEL_4 -> _zoomFloat.setValue(30f)
                ZoomLevel.ZOOMLEVEL_5 -> _zoomFloat.setValue(40f)
            }
        }

    }

    fun showMuteAllButThisParticipantsDialog(participant: ICallParticipant) {
        // setValue here, so this must be called on the main thread, as must the two event setters
        // that follow.
        _showMuteAllButThisParticipantDialogEvent.value = Event(participant)
    }

    fun showMuteParticipantDialog(participant: ICallParticipant) {
        _showMuteParticipantDialogEvent.value = Event(participant)
    }

    fun showPeerOptionMenu(callParticipant: ICallParticipant) {
        _showPeerOptionMenu.value = Event(callParticipant)
    }

    fun toggleFlashlightClicked() {
        // The state flips only when the camera reports success. Any other state, null included,
        // does nothing, and cameraCapturer must not be null.
        when (callModelProvider.instance.flashlightState.value) {
            CallModel.FlashlightState.DISABLED -> {
                callModelProvider.instance.cameraCapturer!!.enableFlashLight(true).also {
                    if (it) callModelProvider.instance._flashlightState.value = CallModel.FlashlightState.ENABLED
                }
            }
            CallModel.FlashlightState.ENABLED -> {
                callModelProvider.instance.cameraCapturer!!.enableFlashLight(false).also {
                    if (it) callModelProvider.instance._flashlightState.value = CallModel.FlashlightState.DISABLED
                }

            }
            else -> {}
        }
    }

    fun toggleGuestListView() {
        // Negated with !!, relying on the false initial value.
        _isGuestListOpen.value = !_isGuestListOpen.value!!
    }

    fun toggleNavigationModeClicked() {
        _navigationModeState.value = !_navigationModeState.value!!
    }

    fun toggleSharedPointerClicked() {
        // Any video state value counts, false included; only a missing main peer or a missing
        // video state gives the usage hint.
        val value = mainPeer.value?.videoState?.value
        value?.let {
            _isSharedPointerEnabled.value = !_isSharedPointerEnabled.value!!

        } ?: kotlin.run { _sharedPointerMessageEvent.value = Event(getString(R.string.sharedpointer_usage_hint)) }
    }

    fun toggleZoomSlider(flag: Boolean) {

        _isZoomSliderVisible.value = flag

    }

    fun updateLastSentAnnotation(wsCallAnnotation: WSCallAnnotation?) {
        _lastActiveAnnotation.value = wsCallAnnotation
    }

    fun updateNavigationPanelHeight(height: Int) {
        _navigationPanelHeight.value = height
    }

    /**
     * With a case id the state becomes UPLOADING and the synchronous use case returns a UUID,
     * which is added for tracking. Without one, the bitmap is kept and a case assignment is
     * requested; assignCallToCase later uploads it.
     */
    fun uploadScreenShot(bitmap: Bitmap, caseId: Int?) {
        caseId?.let {
            _screenShotState.value = ScreenShotState.SCREENSHOT_UPLOADING
            val result = uploadScreenShotUseCase.invoke(bitmap, caseId)
            if (result is Either.Success)
                _uploadingScreenShotUUIDs.postAdd(result.data)
            else if (result is Either.Error)
                _errorEvent.value = Event(result.exception.message)
        } ?: run {
            tempSavedScreenShot = bitmap
            _requestAssignCaseForUploadingScreenShot.value = Event(Unit)
        }
    }

    /**
     * An unknown stream id makes mainPeer null. The screen share id is written only when doLogic
     * is true and no id is set, e.g. "" becomes streamId while an existing "x" is kept; the
     * non-short-circuit and evaluates both sides.
     */
    internal fun setMainPeer(streamId: String, doLogic: Boolean = true) {
        val participant = callModelProvider.instance.callParticipantList.firstOrNull { it.streamId == streamId }
        viewModelScope.launch(Dispatchers.Main) {
            mainPeer.emit(participant)
            if (doLogic and (callModelProvider.instance._screenShareStreamId.value.isNullOrEmpty())) {

                callModelProvider.instance._screenShareStreamId.value = streamId

            }
        }
    }

}
