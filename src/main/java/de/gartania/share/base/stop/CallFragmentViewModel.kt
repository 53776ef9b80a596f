package de.gartania.share.base.stop

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.WSCall2DAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSZoomConfigEvent
import de.gartania.share.base.data.room.entity.WSZoomDataStop
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.utility.CountDownTimer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.VideoSink

/**
 * Holds per-call UI state for the call screen. Dependencies are resolved lazily through Koin, so
 * each one is created on first access. mainPeer's initializer reads callModelProvider during
 * construction, which forces that injection immediately.
 */
class CallFragmentViewModel : ViewModel(), KoinComponent {

    private val callModelProvider: CallModelProvider by inject()
    private val webSocketViewModel: WebSocketViewModel by inject()
    private val shareDatabase: ShareDatabase by inject()
    private val sendAnnotationUseCase: SendAnnotationUseCase by inject()
    private val sendStaticAnnotationUseCase: SendStaticAnnotationUseCase by inject()
    private val clearStaticAnnotationsUseCase: ClearStaticAnnotationsUseCase by inject()
    private val requestFreezeMainStreamUseCase: RequestFreezeMainStreamUseCase by inject()
    private val requestUnfreezeMainStreamUseCase: RequestUnfreezeMainStreamUseCase by inject()
    private val downloadHDFreezePhotoUseCase: DownloadHDFreezePhotoUseCase by inject()
    private val sendStaticZoomDataUseCase: SendStaticZoomDataUseCase by inject()
    private val createStaticZoomDataUseCase: CreateStaticZoomDataUseCase by inject()
    private val admitGuestUseCase: AdmitGuestUseCase by inject()
    private val rejectGuestUseCase: RejectGuestUseCase by inject()
    private val addGuestToCallUseCase: AddGuestToCallUseCase by inject()
    private val uploadHDFreezePhotoUseCase: UploadHDFreezePhotoUseCase by inject()
    private val getDisplayRotationUseCase: GetDisplayRotationUseCase by inject()
    private val uploadScreenShotUseCase: UploadScreenShotUseCase by inject()
    private val assignCallToCaseUseCase: AssignCallToCaseUseCase by inject()
    private val addParticipantToCallUseCase: AddParticipantToCallUseCase by inject()
    private val getCallGuestsFromApiUseCase: GetCallGuestsFromApiUseCase by inject()
    private val getCallGuestsFromDbUseCase: GetCallGuestsFromDbUseCase by inject()
    private val muteAllParticipantsUseCase: MuteAllParticipantsUseCase by inject()
    private val pipModeStateProvider: PipModeStateProvider by inject()
    private val sessionManager: SessionManager by inject()

    // self drawn annotations from this device
    private val selfDrawnFreehandAnnotations: ArrayList<WSCallAnnotation> = ArrayList()

    // main peer, defaults to self
    private val mainPeer: MutableStateFlow<ICallParticipant> = MutableStateFlow(callModelProvider.selfParticipant)

    /**
     * The incoming main stream and the one it replaces are kept as a pair, so the outgoing stream
     * can still be handled after the switch.
     */
    private val newMainStream: MutableStateFlow<MediaStream?> = MutableStateFlow(null)
    private val previousMainStream: MutableStateFlow<MediaStream?> = MutableStateFlow(null)
    /**
     * A SharedFlow with no replay, so an emission is lost if no collector is active at that
     * moment.
     */
    private val bringMainActivityToFront =  MutableSharedFlow<Unit>()



    private val _showLeaveCallDialog = MutableLiveData<Event<Unit>>()
    val showLeaveCallDialog: LiveData<Event<Unit>> = _showLeaveCallDialog

    private val _navigationModeState = MutableLiveData(false)
    val navigationModeState: LiveData<Boolean> = _navigationModeState

    /**
     * Starts as an empty list instead of unset, so observers always receive a non-null list.
     */
    private val _guestsInWaitingRoom : MutableLiveData<List<GuestEntity>> =
        MutableLiveData<List<GuestEntity>>().apply {
            value = emptyList<GuestEntity>()
        }
    val guestsInWaitingRoom: LiveData<List<GuestEntity>> = _guestsInWaitingRoom

    private val _guestJoinedWaitingRoom = MutableLiveData<GuestEntity>()
    val guestJoinedWaitingRoom: LiveData<GuestEntity> = _guestJoinedWaitingRoom

    private val _guestRejectedEvent = MutableLiveData<Event<GuestEntity>>()
    val guestRejectedEvent: LiveData<Event<GuestEntity>> = _guestRejectedEvent

    private val _guestAdmittedEvent = MutableLiveData<Event<GuestEntity>>()
    val guestAdmittedEvent: LiveData<Event<GuestEntity>> = _guestAdmittedEvent

    private val _isGuestListOpen = MutableLiveData<Boolean>(false)
    val isGuestListOpen: LiveData<Boolean> = _isGuestListOpen


    private val _guestInvitedToCall = MutableLiveData<Event<String>>()
    val guestInvitedToCall: LiveData<Event<String>> = _guestInvitedToCall

    private val _guestDuplicatedError = MutableLiveData<Event<Unit>>()
    val guestDuplicatedError: LiveData<Event<Unit>> = _guestDuplicatedError

    private val _guestError = MutableLiveData<Event<String>>()
    val guestError: LiveData<Event<String>> = _guestError

    private val _lastActiveAnnotation = MutableLiveData<WSCallAnnotation>()
    val lastActiveAnnotation: LiveData<WSCallAnnotation> = _lastActiveAnnotation

    private val _currentFreehandAnnotation = MutableLiveData<CallActivityViewModel.FreehandAnnotationTypes>()
    val currentFreehandAnnotation: LiveData<CallActivityViewModel.FreehandAnnotationTypes> = _currentFreehandAnnotation

    private val _canEnableNavigationMode = MutableLiveData(true)
    val canEnableNavigationMode: LiveData<Boolean> = _canEnableNavigationMode

    private val _currentAnnotation = MutableLiveData<WSCall2DAnnotation.Texture>()
    val currentAnnotation: LiveData<WSCall2DAnnotation.Texture> = _currentAnnotation

    private val _errorEvent = MutableLiveData<Event<String>>()
    val errorEvent: LiveData<Event<String>> = _errorEvent

    private val _addGuestClicked = MutableLiveData<Event<Unit>>()
    val addGuestClicked: LiveData<Event<Unit>> = _addGuestClicked

    private val _zoomFloat = MutableLiveData<Float>()
    val zoomFloat: LiveData<Float> = _zoomFloat

    private val _staticZoomConfig = MutableLiveData<WSZoomConfigEvent>()
    val staticZoomConfig: LiveData<WSZoomConfigEvent> = _staticZoomConfig

    private val _zoomButtonClicked = MutableLiveData<Event<Unit>>()
    val zoomButtonClicked: LiveData<Event<Unit>> = _zoomButtonClicked

    private val _clearStaticAnnotationsEvent = MutableLiveData<Event<Unit>>()
    val clearStaticAnnotationsEvent: LiveData<Event<Unit>> = _clearStaticAnnotationsEvent

    private val _showCloseCallDialog = MutableLiveData<Event<Unit>>()
    val showCloseCallDialog: LiveData<Event<Unit>> = _showCloseCallDialog

    private val _frozenState = MutableLiveData<CallActivityViewModel.FrozenState>()
    val frozenState: LiveData<CallActivityViewModel.FrozenState> = _frozenState

    private val _frozenPicture = MutableLiveData<Bitmap>()
    val frozenPicture: LiveData<Bitmap> = _frozenPicture

    private val _frozenPictureTotalSize = MutableLiveData<Int>()
    val frozenPictureTotalSize: LiveData<Int> = _frozenPictureTotalSize

    private val _frozenPictureCurrentSize = MutableLiveData<Int>()
    val frozenPictureCurrentSize: LiveData<Int> = _frozenPictureCurrentSize

    private val _staticZoom = MutableLiveData<Event<WSZoomDataStop>>()
    val staticZoom: LiveData<Event<WSZoomDataStop>> = _staticZoom

    private val _isRecording = MutableLiveData<Boolean>(false)
    val isRecording: LiveData<Boolean> = _isRecording

    private val _frozenStateMessage = MutableLiveData<String>()
    val frozenStateMessage: LiveData<String> = _frozenStateMessage

    /**
     * Also has no replay buffer, so clicks emitted before collection starts are dropped.
     */
    private val _addCallParticipantClicked = MutableSharedFlow<Unit>()
    val addCallParticipantClicked: SharedFlow<Unit> = _addCallParticipantClicked

    private val _isSharedPointerEnabled = MutableLiveData(false)
    val isSharedPointerEnabled: LiveData<Boolean> = _isSharedPointerEnabled

    private val _sharedPointerMessageEvent = MutableLiveData<Event<String>>()
    val sharedPointerMessageEvent: LiveData<Event<String>> = _sharedPointerMessageEvent

    /**
     * Seeded with a false event, so a new observer receives an initial "not alone" value.
     */
    private val _userAloneInCall = MutableLiveData<Event<Boolean>>(Event(false))
    val userAloneInCall: LiveData<Event<Boolean>> = _userAloneInCall

    private val _copyInviteLink = MutableLiveData<Event<String>>()
    val copyInviteLink : LiveData<Event<String>> = _copyInviteLink

    private val _displayAssignCaseDialog = MutableLiveData<Event<Unit>>()
    val displayAssignCaseDialog : LiveData<Event<Unit>> = _displayAssignCaseDialog

    private val _isStaticZoomLocked = MutableLiveData(false)
    val isStaticZoomLocked: LiveData<Boolean> = _isStaticZoomLocked

    private val _onPeerLongClicked = MutableLiveData<ICallParticipant>()
    val onPeerLongClicked: LiveData<ICallParticipant> = _onPeerLongClicked

    private val _navigationPanelHeight: MutableLiveData<Int> = MutableLiveData<Int>()
    val navigationPanelHeight: LiveData<Int> = _navigationPanelHeight

    private val _screenShotClicked = MutableLiveData<Event<Unit>>()
    val screenShotClicked: LiveData<Event<Unit>> = _screenShotClicked

    private val _screenShotState = MutableLiveData<CallActivityViewModel.ScreenShotState>()
    val screenShotState: LiveData<CallActivityViewModel.ScreenShotState> = _screenShotState

    /**
     * Null means the case connection status is still unknown, which is distinct from true or
     * false.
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
     * Enabled only while at least one other participant is unmuted. Self is ignored, so a call
     * where only the local user is unmuted yields false. An empty participant map also yields
     * false. The loop stops at the first match.
     */
    val muteAllExceptBtnEnabled: LiveData<Boolean> = callModelProvider.callParticipants.map { participantsList ->
        var isEnabled = false
        for (peer in participantsList.values) {
            if (!peer.state.isMute() && !peer.isSelf) {
                isEnabled = true
                break
            }
        }
        return@map isEnabled
    }.asLiveData()
    private val _uploadingScreenShotUUIDs: MutableLiveData<List<String>?> = MutableLiveData<List<String>?>().apply { value = null }

    /**
     * Maps the set of uploading screenshot UUIDs to a live query of the matching file entity.
     * While the UUID list is null, it yields a LiveData holding null, so observers see "no upload"
     * rather than a stale entity. Each new list replaces the previous database subscription,
     * because switchMap drops the old source.
     */
    val uploadingScreenShotFileEntity: LiveData<FileEntity?> = _uploadingScreenShotUUIDs.switchMap { uuids ->
        uuids?.let{ switchUuids ->
            shareDatabase.fileEntityDao()!!.getScannedFilesByUUIDFlow(switchUuids)!!.asLiveData()
        } ?: MutableLiveData(null as FileEntity?)
    }

    private val _requestAssignCaseForUploadingScreenShot = MutableLiveData<Event<Unit>>()
    val requestAssignCaseForUploadingScreenShot: LiveData<Event<Unit>> = _requestAssignCaseForUploadingScreenShot

    /**
     * Follows whichever participant is currently main. Changing mainPeer re-subscribes to the new
     * peer's debug state and drops the old one.
     */
    private val peerDebugState: LiveData<ICallParticipant.DebugState?> = Transformations.switchMap<ICallParticipant, ICallParticipant.DebugState>(
        mainPeer.asLiveData()
    ) { peer -> peer.debugState.asLiveData() }
    /**
     * Same switching rule as peerDebugState, applied to the main peer's ICE connection state.
     */
    private val peerIceConnectionDebugState: LiveData<PeerConnection.IceConnectionState?> =
        Transformations.switchMap<ICallParticipant, PeerConnection.IceConnectionState>(
            mainPeer.asLiveData()
        ) { peer ->
            peer.iceConnectionDebugState.asLiveData()
        }

    /**
     * Resolves the user entity of the current main peer. It re-subscribes whenever mainPeer
     * changes.
     */
    private val peerUser: LiveData<UserEntity?> = Transformations.switchMap<ICallParticipant, UserEntity>(
        mainPeer.asLiveData()
    ) { peer ->
        peer.user.asLiveData()
    }

    private val _isZoomSliderVisible = MutableLiveData(true)
    val isZoomSliderVisible: LiveData<Boolean> = _isZoomSliderVisible

    /**
     * The sink the local camera renders into. It is null until one is attached.
     */
    private var cameraSink: VideoSink? = null

    /**
     * Rotation in the units returned by the display rotation use case. It stays 0 until updated.
     */
    private var displayRotation : Int = 0


    /**
     * Keeps a captured screenshot between the capture step and its upload.
     */
    private var tempSavedScreenShot: Bitmap? = null

    /**
     * Combines the current zoom owner with the local user. The result is null when nobody owns the
     * static zoom, true when the local user owns it, and false when another user does. Both flows
     * must have emitted before combine produces a value.
     */
    private val isOwnUserStaticZooming: LiveData<Boolean?> =
        callModelProvider.staticZoomOwner.combine<User?, User?, Pair<User?, User?>>(
            callModelProvider.currentLocalUser,
            ::Pair
        ).map { (zoomOwner: User?, user: User?) ->
            if (zoomOwner != null) {
                // Equality against a null local user is false here, because zoomOwner is known to
                // be non-null.
                return@map zoomOwner == user
            }
            null
        }.asLiveData()

    /**
     * Callback that receives static zoom data. It is null while nothing is listening.
     */
    private var staticZoomDataFlow: ((WSZoomDataStop) -> Unit)? = null

    /**
     * Timer for resetting the static zoom. It is null when no reset is pending.
     */
    private var staticZoomResetTimer: CountDownTimer? = null

    /**
     * Starts at 0 so the badge count has a defined value before the first guest update.
     */
    private val guestInWaitingRoomCount: MutableLiveData<Int?> = MutableLiveData<Int?>(0)

}
