package de.gartania.share.base.stop

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.data.room.entity.WSCall2DAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSZoomConfigEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.webrtc.MediaStream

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

    /**
     * Keeps the freehand annotations this user drew, separate from annotations received from
     * others.
     */
    val selfDrawnFreehandAnnotations = arrayListOf<WSCallAnnotation>()
    val mainPeer = MutableStateFlow<ICallParticipant?>(null)
    private val newMainStream = MutableStateFlow<MediaStream?>(null)
    /**
     * Holds the stream shown before the current main stream, so its sinks can be removed when it
     * is replaced or its peer leaves.
     */
    val previousMainStream = MutableStateFlow<MediaStream?>(null)

    val bringMainActivityToFront = MutableSharedFlow<Unit>()

    private val _showLeaveCallDialog = MutableLiveData<Event<Unit>>()
    val showLeaveCallDialog: LiveData<Event<Unit>> = _showLeaveCallDialog

    internal val _navigationModeState = MutableLiveData(false)
    val navigationModeState: LiveData<Boolean> = _navigationModeState

    private val _guestsInWaitingRoom = MutableLiveData<List<GuestEntity>>()
    val guestsInWaitingRoom: LiveData<List<GuestEntity>> = _guestsInWaitingRoom

    private val _guestJoinedWaitingRoom = MutableLiveData<GuestEntity>()
    val guestJoinedWaitingRoom: LiveData<GuestEntity> = _guestJoinedWaitingRoom

    private val _guestRejectedEvent = MutableLiveData<Event<GuestEntity>>()
    val guestRejectedEvent: LiveData<Event<GuestEntity>> = _guestRejectedEvent

    private val _guestAdmittedEvent = MutableLiveData<Event<GuestEntity>>()
    val guestAdmittedEvent: LiveData<Event<GuestEntity>> = _guestAdmittedEvent

    private val _isGuestListOpen = MutableLiveData(false)
    val isGuestListOpen: LiveData<Boolean> = _isGuestListOpen

    private val _guestInvitedToCall = MutableLiveData<Event<String>>()
    val guestInvitedToCall: LiveData<Event<String>> = _guestInvitedToCall

    internal val _guestDuplicatedError = MutableLiveData<Event<Unit>>()
    val guestDuplicatedError: LiveData<Event<Unit>> = _guestDuplicatedError

    private val _guestError = MutableLiveData<Event<String>>()
    val guestError: LiveData<Event<String>> = _guestError

    private val _lastActiveAnnotation = MutableLiveData<WSCallAnnotation?>(null)
    val lastActiveAnnotation: LiveData<WSCallAnnotation?> = _lastActiveAnnotation

    private val _currentFreehandAnnotation =
        MutableLiveData(CallActivityViewModel.FreehandAnnotationTypes.NONE)
    val currentFreehandAnnotation: LiveData<CallActivityViewModel.FreehandAnnotationTypes> =
        _currentFreehandAnnotation

    internal val _canEnableNavigationMode = MutableLiveData(true)
    val canEnableNavigationMode: LiveData<Boolean> = _canEnableNavigationMode

    private val _currentAnnotation = MutableLiveData(WSCall2DAnnotation.Texture.blink)
    val currentAnnotation: LiveData<WSCall2DAnnotation.Texture> = _currentAnnotation

    private val _errorEvent = MutableLiveData<Event<String>>()
    val errorEvent: LiveData<Event<String>> = _errorEvent

    private val _addGuestClicked = MutableLiveData<Event<Unit>>()
    val addGuestClicked: LiveData<Event<Unit>> = _addGuestClicked

    private val _zoomFloat = MutableLiveData(0f)
    val zoomFloat: LiveData<Float> = _zoomFloat

    private val _staticZoomConfig = MutableLiveData<WSZoomConfigEvent>()
    private val staticZoomConfig: LiveData<WSZoomConfigEvent> = _staticZoomConfig

    private val _zoomButtonClicked = MutableLiveData<Event<Unit>>()
    val zoomButtonClicked: LiveData<Event<Unit>> = _zoomButtonClicked

    private val _clearStaticAnnotationsEvent = MutableLiveData<Event<Unit>>()
    val clearStaticAnnotationsEvent: LiveData<Event<Unit>> = _clearStaticAnnotationsEvent

    private val _showCloseCallDialog = MutableLiveData<Event<Unit>>()
    val showCloseCallDialog: LiveData<Event<Unit>> = _showCloseCallDialog

    private val _frozenState = MutableLiveData(CallActivityViewModel.FrozenState.UNFROZEN)
    val frozenState: LiveData<CallActivityViewModel.FrozenState> = _frozenState

    internal val _frozenPicture = MutableLiveData<Bitmap>()

    // Registers this view model with the call model and starts collecting its call events.
    init {
        // Sets the default texture before the call model can push events that change it.
        changeCurrentAnnotation(WSCall2DAnnotation.Texture.blink)
        // Registers before the collectors start, so the call model can reach this instance as soon
        // as events flow.
        callModelProvider.instance.setCallFragmentViewModel(this)

        // All collectors run on the main dispatcher because they write LiveData and StateFlow
        // values that the UI observes.
        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.mainStreamChangedFlow.collectLatest {
                try {
                    // Any exception in this collector is only logged, so one bad event does not
                    // stop the collection; collectLatest cancels a still-running handler when a
                    // newer event arrives.
                    val newPeerId = it.peekContent().id
                    // A repeated event for the stream already shown is ignored, so sinks and the
                    // annotation are not reset for the same peer.
                    if (!newMainStream.value?.id.equals(newPeerId)) {
                        (newMainStream.value ?: previousMainStream.value)?.asVideoTrack()
                            ?.removeSink(callingActivityViewModel.remoteMainSurface)
                        val newStream =
                            callModelProvider.instance.allStreams.firstOrNull { stream ->
                                stream.id.equals(newPeerId)
                            }
                        // The main stream is only swapped when some participant owns a stream with
                        // this id; otherwise the old stream stays while its remote sink is already
                        // removed and mainPeer may become null.
                        if (callModelProvider.instance.callParticipantList.any { participant ->
                                participant.streams.containsKey(
                                    newPeerId
                                )
                            }) {
                            // The outgoing stream is kept as previous so a later participant-left
                            // event can detach or replace it.
                            previousMainStream.value = newMainStream.value
                            newMainStream.value = newStream
                            callingActivityViewModel.mainDisplayPeerId.value = newPeerId
                        }

                        // Every switch of the main peer resets the annotation texture to blink,
                        // matching the initial value set in init.
                        changeCurrentAnnotation(WSCall2DAnnotation.Texture.blink)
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
                // A missing pointer payload becomes (0, 0) rather than skipping the update.
                _remoteSharedPointerDrawing.value = WSCallSharedPointer(
                    x = it.peekContent()?.xRatio ?: 0.0f,
                    y = it.peekContent()?.yRatio ?: 0.0f
                )
            }
        }

        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.addNavAnnotationFlow.collect {
                it.peekContent()?.let {
                    // Only these note, POI, report and PDF overlay types change the current
                    // annotation; any other type is ignored.
                    val shouldContinue = when (it.annotationType) {
                        SimpleAnnotation.SimpleAnnotationType.callNoteEmpty -> {
                            true
                        }

                        SimpleAnnotation.SimpleAnnotationType.callNoteFilled -> {
                            true
                        }

                        SimpleAnnotation.SimpleAnnotationType.callEmptyPoiInfo -> {
                            true
                        }

                        SimpleAnnotation.SimpleAnnotationType.callPoiInfo -> {
                            true
                        }

                        SimpleAnnotation.SimpleAnnotationType.callReport -> {
                            true
                        }

                        SimpleAnnotation.SimpleAnnotationType.callPdfOverlay -> {
                            true
                        }

                        else -> {
                            false
                        }
                    }
                    if (!shouldContinue) return@collect
                    changeCurrentAnnotation(it)
                } ?: Log.d(
                    "CallFragmentViewModel", "user drawn None Annotation received"
                )
            }
        }

        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.participantLeftCallFlow.collect { participant ->
                val leftPeerId = participant.peerId
                // If no remote stream exists, falls back to the own stream; if neither exists, the
                // event is dropped and no sink or main-peer state changes.
                val newDisplayedPeer = (callModelProvider.instance.allStreams.firstOrNull()
                    ?: callModelProvider.instance.ownStream) ?: return@collect
                var streamToDispose = newMainStream.value
                // A null main stream compares against "", so a departing peer only matches when
                // its id equals the current main stream's id.
                if (leftPeerId.equals(streamToDispose?.id ?: "")) {
                    previousMainStream.value?.asVideoTrack()
                        ?.removeSink(callingActivityViewModel.localMainSurface)
                    previousMainStream.value = streamToDispose
                    // After the swap above, this points at the stream that was main when the peer
                    // left, so that stream's renderer sinks are the ones removed below.
                    streamToDispose = previousMainStream.value
                    val peerId = newDisplayedPeer.id
                    callingActivityViewModel.mainDisplayPeerId.value = peerId
                    newMainStream.value = newDisplayedPeer
                    mainPeer.value =
                        callModelProvider.instance.callParticipantList.firstOrNull { callParticipant ->
                            callParticipant.peerId == peerId
                        }
                } else if (leftPeerId.equals(previousMainStream.value?.id ?: "")) {
                    streamToDispose = previousMainStream.value
                    // When the left peer was only the previous main stream, the fallback stream
                    // takes its place and the current main stream is kept.
                    previousMainStream.value = newDisplayedPeer
                }
                streamToDispose?.let { peerStream ->
                    val teardownPeerRenderer = callingActivityViewModel.allStreamTracks.firstOrNull {
                        it.first == peerStream.id
                    }
                    if (teardownPeerRenderer != null) {
                        // Each removeSink is tried on its own, so a failure on the local surface
                        // still lets the remote surface be detached.
                        try {
                            teardownPeerRenderer.second.removeSink(callingActivityViewModel.localMainSurface)
                        } catch (e: Exception) {
                            Log.d("CGFragmentViewModel", "")
                        }
                        try {
                            teardownPeerRenderer.second.removeSink(callingActivityViewModel.remoteMainSurface)
                        } catch (e: Exception) {
                            Log.d("CGFragmentViewModel", "")
                        }
                    }
                }
            }
        }
    }
}
