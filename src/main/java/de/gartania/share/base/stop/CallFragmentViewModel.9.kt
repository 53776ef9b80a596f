package de.gartania.share.base.stop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSZoomConfigEvent
import de.gartania.share.base.data.room.entity.WSZoomDataStop
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.utility.getString

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.webrtc.MediaStream

import timber.log.Timber

import xq.a_2

class CallFragmentViewModel() : ViewModel(), a_2 {

    val mainPeer: MutableStateFlow<ICallParticipant>

    val previousMainStream: MutableStateFlow<MediaStream?>
    val bringMainActivityToFront: MutableSharedFlow<Unit>

    val showLeaveCallDialog: LiveData<Event<Unit>>

    val isGuestListOpen: LiveData<Boolean>

    val zoomFloat: LiveData<Float>
    val staticZoomConfig: LiveData<WSZoomConfigEvent>
    val zoomButtonClicked: LiveData<Event<Unit>>
    val showCloseCallDialog: LiveData<Event<Unit>>
    val staticZoom: LiveData<Event<WSZoomDataStop>>
    val isRecording: LiveData<Boolean>
    val isSharedPointerEnabled: LiveData<Boolean>
    val sharedPointerMessageEvent: LiveData<Event<String>>
    val userAloneInCall: LiveData<Event<Boolean>>
    val isStaticZoomLocked: LiveData<Boolean>
    val screenShotClicked: LiveData<Event<Unit>>
    val screenShotState: LiveData<CallActivityViewModel.ScreenShotState>
    val showCallConnectedToCase: LiveData<Boolean>
    private val _displayErrorEvent: MutableLiveData<Event<String>>
    val showPeerOptionMenu: LiveData<Event<ICallParticipant>>
    val showMuteAllButThisParticipantDialogEvent: LiveData<Event<ICallParticipant>>
    val showMuteParticipantDialogEvent: LiveData<Event<ICallParticipant>>
    val uploadingScreenShotFileEntity: LiveData<FileEntity>
    val requestAssignCaseForUploadingScreenShot: LiveData<Event<Unit>>

    val peerUser: LiveData<UserEntity>
    val isZoomSliderVisible: LiveData<Boolean>
    val isOwnUserStaticZooming: LiveData<Boolean>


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
                getCallModelProvider().getInstance().callParticipantList.firstOrNull {
                    // Participants are matched by peerId against the sender's user id as a string,
                    // so a sender with no entry in callParticipantList drops the annotation
                    // silently.
                    it.peerId == annotation.fromUserId.toString()
                }?.emitSharedPointerAnnotation(annotation)
            } else if (
                annotation.navigationWalkAnnotation == null &&
                annotation.navigationGazeAnnotation == null
            ) {
                // Annotations with neither shared pointer nor navigation data go to the call-wide
                // flow, not to one participant.
                getCallModelProvider().getInstance()._annotationsFlow.emit(annotation)
                /**
                 * Streaming custom annotations like
                 * NavigationAnnotation to the correct flow
                 */
            } else {
                // Walk and gaze annotations reach this branch and are routed to the sender's
                // navigation flow.
                getCallModelProvider().getInstance().callParticipantList.firstOrNull {
                    it.peerId == annotation.fromUserId.toString()
                }?.emitNavigationAnnotation(annotation)
            }
        } catch (e: Exception) {
            // Any failure while choosing or emitting to a flow is logged with the annotation type
            // and swallowed, so one bad annotation does not end the caller's coroutine.
            Timber.c("Failed to add annotation to annotations flow: %s", annotation.type)
        }
    }


    /**
     * Starts listening to all notification streams
     */
    fun listenForNotifications() {

        // These listeners are started together; calling this more than once registers each
        // listener again.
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
        // Without a streamId there is nothing to exclude from the mute request, so no request is
        // sent at all.
        if (exceptParticipant.streamId != null) {
            // The request runs in the web socket's scope rather than this view model's, so it is
            // not tied to this view model's lifecycle.
            getCallModelProvider().getInstance().callWebSocket.viewModelScope.launch {
                when (val result = getMuteAllParticipantsUseCase()(
                    getCallModelProvider().getInstance().callWebSocket,
                    listOf(exceptParticipant.streamId!!)
                )) {
                    is Either.Success -> {
                        getCallModelProvider().getInstance().callParticipantList.forEach {
                            // Local audio state is cleared only after the use case succeeds, and
                            // every participant sharing the excepted streamId keeps its audio.
                            if (it.streamId != exceptParticipant.streamId) {
                                it.setAudioStreamConfigLiveData(false)
                            }
                        }

                        showMuteAllButThisParticipantSuccessSnackBar(
                            exceptParticipant.usernameToDisplay.value
                        )
                    }
                    is Either.Error -> {
                        Timber.c("Error when mutating all participants")
                    }
                }
            }
        }
    }

    fun muteParticipant(participant: ICallParticipant) {
        // single throws if no participant, or more than one, has this peerId, so the caller must
        // pass someone currently in callParticipantList.
        val callParticipant = getCallModelProvider().getInstance().callParticipantList.single {
            it.peerId == participant.peerId
        }

        // Only PeerViewModel participants carry ownMediaState, so any other ICallParticipant is
        // left untouched.
        if (callParticipant is PeerViewModel) {
            val streamConfig = callParticipant.ownMediaState.value

            // Muting is only sent when the peer's media state is known and audio is being relayed;
            // a null state or already silent audio does nothing.
            if (streamConfig != null && streamConfig.relayAudio) {
                callParticipant.muteParticipant()
            }
        }
    }

    fun navigateToChatInPIP() {
        val chatData = getCallModelProvider().getInstance().callChatGroupId.value
        // Without an existing chat group for the call, one is created instead of opening the chat
        // screen; on failure the user sees an error message.
        if (chatData != null) {
            viewModelScope.launch(Dispatchers.IO) {
                // The main activity is brought to the front before picture-in-picture is enabled
                // with the Chats target.
                bringMainActivityToFront.emit(Unit)
                getPipModeStateProvider().setPipModeEnabled(
                    true,
                    target = OnPipMainActivityDestination.Chats,
                    callId = getCallModelProvider().getInstance().callId,
                    chatId = chatData.first
                )
            }
        } else {
            getCallModelProvider().getInstance().createChatForCall { error ->
                Timber.c("Error on creating chat in call: %s", error)
                _displayErrorEvent.l(Event(getString(R.string.error_create_chat)))
            }
        }

    }

    fun observeMainPeer() {
        viewModelScope.launch(Dispatchers.IO) {
            // Collection runs until viewModelScope is cancelled, so calling this again adds a
            // second collector.
            mainPeer.collect(MainPeerCollector(this@CallFragmentViewModel))
        }
    }

}
