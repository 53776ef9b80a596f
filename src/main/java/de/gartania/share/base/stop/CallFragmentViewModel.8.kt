package de.gartania.share.base.stop

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallParticipantEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.data.room.entity.WSCall2DAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.utility.CaseToAssign
import de.gartania.share.base.utility.getString

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.t_2
import kotlinx.coroutines.flow.u_2
import kotlinx.coroutines.flow.y_2
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.VideoSink

class CallFragmentViewModel : ViewModel(), KoinComponent {
    var cameraSink: VideoSink? = null
    /**
     * Holds a screenshot until a case has been assigned, so that it can then be uploaded to that
     * case.
     */
    private var tempSavedScreenShot: Bitmap? = null
    private val selfDrawnFreehandAnnotations = ArrayList<WSCallAnnotation>()

    lateinit var mainPeer: u_2<ICallParticipant>
        private set
    lateinit var newMainStream: u_2<MediaStream>
        private set

    lateinit var bringMainActivityToFront: t_2<Unit>
        private set
    lateinit var navigationModeState: LiveData<Boolean>
        private set

    private lateinit var _guestsInWaitingRoom: MutableLiveData<List<GuestEntity>>
    lateinit var guestsInWaitingRoom: LiveData<List<GuestEntity>>
        private set

    lateinit var guestJoinedWaitingRoom: LiveData<GuestEntity>
        private set

    lateinit var guestRejectedEvent: LiveData<Event<GuestEntity>>
        private set

    private lateinit var _guestAdmittedEvent: MutableLiveData<Event<GuestEntity>>
    lateinit var guestAdmittedEvent: LiveData<Event<GuestEntity>>
        private set

    lateinit var guestInvitedToCall: LiveData<Event<String>>
        private set

    lateinit var guestDuplicatedError: LiveData<Event<Unit>>
        private set

    private lateinit var _guestError: MutableLiveData<Event<String>>
    lateinit var guestError: LiveData<Event<String>>
        private set

    lateinit var lastActiveAnnotation: LiveData<WSCallAnnotation>
        private set

    private lateinit var _currentFreehandAnnotation:
        MutableLiveData<CallActivityViewModel.FreehandAnnotationTypes>
    lateinit var currentFreehandAnnotation:
        LiveData<CallActivityViewModel.FreehandAnnotationTypes>
        private set

    lateinit var canEnableNavigationMode: LiveData<Boolean>
        private set

    private lateinit var _currentAnnotation: MutableLiveData<WSCall2DAnnotation.Texture>
    lateinit var currentAnnotation: LiveData<WSCall2DAnnotation.Texture>
        private set

    /**
     * The message may be null because it comes straight from the exception.
     */
    private lateinit var _errorEvent: MutableLiveData<Event<String?>>
    lateinit var errorEvent: LiveData<Event<String?>>
        private set

    lateinit var addGuestClicked: LiveData<Event<Unit>>
        private set

    lateinit var clearStaticAnnotationsEvent: LiveData<Event<Unit>>
        private set

    lateinit var frozenState: LiveData<CallActivityViewModel.FrozenState>
        private set

    /**
     * Contains the call's HD freeze bitmap
     */
    lateinit var frozenPicture: LiveData<Bitmap?>
        private set

    /**
     * Contains the total size of the frozen picture (hd picture download)
     */
    lateinit var frozenPictureTotalSize: LiveData<Int>
        private set

    /**
     * Contains the progressively updated size of the downloaded frozen picture (hd picture download)
     */
    lateinit var frozenPictureCurrentSize: LiveData<Int>
        private set

    /**
     * Contains the hd freeze message
     */
    lateinit var frozenStateMessage: LiveData<String>
        private set

    lateinit var addCallParticipantClicked: y_2<Unit>
        private set

    private lateinit var _copyInviteLink: MutableLiveData<Event<String>>
    lateinit var copyInviteLink: LiveData<Event<String>>
        private set

    lateinit var displayAssignCaseDialog: LiveData<Event<Unit>>
        private set

    lateinit var onPeerLongClicked: LiveData<ICallParticipant>
        private set

    lateinit var navigationPanelHeight: LiveData<Int>
        private set

    private lateinit var _displayErrorEvent: MutableLiveData<Event<String>>
    lateinit var displayErrorEvent: LiveData<Event<String>>
        private set

    lateinit var muteAllExceptBtnEnabled: LiveData<Boolean>
        private set

    lateinit var peerDebugState: LiveData<ICallParticipant.DebugState?>
        private set

    lateinit var peerIceConnectionDebugState: LiveData<PeerConnection.IceConnectionState?>
        private set

    /**
     * This is mutable and public, unlike the other state, so code outside this class can write to
     * it.
     */
    lateinit var guestInWaitingRoomCount: MutableLiveData<Int>
        private set

    fun addParticipantToCall(participantEntity: CallParticipantEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // Success needs no follow-up here. Only failures are reported back.
            when (
                val response = addParticipantToCallUseCase(
                    callModelProvider.instance.callId,
                    callModelProvider.instance._assignedCaseId.value, participantEntity,
                )
            ) {
                is Either.Success -> {
                }

                is Either.Error -> {
                    // Two events are posted: the raw exception message, which may be null, and a
                    // fixed localized text meant for display.
                    _errorEvent.postValue(Event(response.exception.message))
                    _displayErrorEvent.postValue(Event(getString(R.string.error_adding_call_participant)))
                }
            }
        }
    }

    /**
     * Each guest that is in the waiting room when this is called gets a separate admit request.
     * Nothing happens when the list is null or empty. The requests run in parallel, so the
     * admitted and error events may arrive in any order.
     */
    fun admitAllGuests() {
        _guestsInWaitingRoom.value?.forEach {
            admitGuest(it)
        }
    }

    fun admitGuest(guest: GuestEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // Throws if the guest has no id. The exception is thrown inside the IO coroutine, not
            // back to the caller.
            when (val response = admitGuestUseCase(callModelProvider.instance.callId, guest.id!!)) {
                is Either.Success -> {
                    _guestAdmittedEvent.postValue(Event(guest))
                }

                is Either.Error -> {
                    // Failures are reported as a user-readable message, one event per guest that
                    // failed.
                    _guestError.postValue(Event(response.exception.userReadableMessage()))
                }
            }
        }
    }

    fun assignCallToCase(caseEntity: CaseEntity) {
        // The REQUEST_TO_ASSIGN state is posted on the caller's thread before the network work
        // starts, so observers can react before the assign use case returns.
        callModelProvider.instance._assignCallToCaseState.postValue(CallActivityViewModel.AssignCallToCaseState.REQUEST_TO_ASSIGN)
        viewModelScope.launch(Dispatchers.IO) {
            when (assignCallToCaseUseCase(callModelProvider.instance.callId, CaseToAssign(caseEntity.id))) {
                is Either.Success -> {
                    // The held screenshot is uploaded only after the call was assigned, because
                    // the upload needs the id of the case it belongs to.
                    tempSavedScreenShot?.let {
                        uploadScreenShot(it, caseId = caseEntity.id)
                    }
                }

                is Either.Error -> {
                    // On failure the assigned case id is unset, and a held screenshot is not
                    // uploaded. Screenshot taking is made ready again so the user can retry.
                    setUnassignedCaseId()
                    tempSavedScreenShot?.let {
                        setReadyToTakeScreenShot()
                    }
                }
            }
        }
    }

    /**
     * Suspends until the shared annotation color flow accepts the value.
     */
    suspend fun changeAnnotationColor(annotationColor: String) {
        callModelProvider.instance.annotationColor.emit(annotationColor)
    }

    /**
     * postValue may be called from any thread. If several values are posted before the main thread
     * runs, only the last one is delivered.
     */
    fun changeCurrentAnnotation(currentAnnotation: WSCall2DAnnotation.Texture) {
        _currentAnnotation.postValue(currentAnnotation)
    }

    fun changeCurrentFreehandAnnotation(currentFreehandAnnotation: CallActivityViewModel.FreehandAnnotationTypes) {
        _currentFreehandAnnotation.postValue(currentFreehandAnnotation)
    }

    /**
     * Only the local list of freehand annotations that were drawn here is emptied. Nothing is sent
     * to other participants.
     */
    fun clearLocalFreehandAnnotations() {
        selfDrawnFreehandAnnotations.clear()
    }

    /**
     * A null entity is ignored and no event is posted.
     */
    fun copyInviteLink(entity: CallEntity?) {
        entity?.let {
            _copyInviteLink.postValue(Event(it.invitationLink))
        }
    }

    /**
     * Collects for as long as the view model scope lives, so calling this more than once adds
     * duplicate collectors. Every non-null config that is emitted, and each annotation URL in it,
     * is passed on again.
     */
    fun drawInitialStaticAnnotations() {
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
        // A click while the call is disconnecting is ignored, so no freeze or unfreeze request is
        // sent for a call that is being torn down.
        if (callModelProvider.instance.isDisconnecting) return
        // Returns without requesting anything while the state has no value yet. INITIALIZING also
        // does nothing, so only a settled FROZEN or UNFROZEN state can start a freeze or an
        // unfreeze request.
        when (frozenState.value ?: return) {
            CallActivityViewModel.FrozenState.UNFROZEN -> requestFreezeMainStream()
            CallActivityViewModel.FrozenState.FROZEN -> requestUnfreezeMainStream()
            CallActivityViewModel.FrozenState.INITIALIZING -> return
        }
    }

}
