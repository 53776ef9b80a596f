package de.gartania.share.base.stop

import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSZoomConfigEvent
import de.gartania.share.base.data.room.entity.WSZoomDataStop
import de.gartania.share.base.stop.CallActivityViewModel.AssignCallToCaseState
import de.gartania.share.base.stop.CallActivityViewModel.FrozenState
import de.gartania.share.base.utility.CountDownTimer
import de.gartania.share.base.utility.SnackButtonBarData
import de.gartania.share.base.utility.getString
import de.gartania.share.base.utility.throttle
import de.gartania.share.base.webrtc.WebRTCUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

import org.webrtc.MediaStream

class CallFragmentViewModel : ViewModel(), KoinComponent {

    private val selfDrawnFreehandAnnotations = arrayListOf<WSCallAnnotation>()
    private val _frozenState = MutableLiveData<FrozenState>()
    internal val _frozenPicture = MutableLiveData<Bitmap?>()
    private val _frozenStateMessage = MutableLiveData<String?>()
    private val _staticZoom = MutableLiveData<Event<WSZoomDataStop?>>()
    val mainPeer = MutableStateFlow<ICallParticipant?>(null)
    val previousMainStream = MutableStateFlow<MediaStream?>(null)
    private val _staticZoomConfig = MutableLiveData<WSZoomConfigEvent?>()
    private val _isStaticZoomLocked = MutableLiveData<Boolean>()
    private val _frozenPictureTotalSize = MutableLiveData<Int>()
    private val _frozenPictureCurrentSize = MutableLiveData<Int>()
    private var staticZoomResetTimer: CountDownTimer? = null
    private var staticZoomDataFlow: ((zoomData: WSZoomDataStop) -> Unit)? = null
    private var displayRotation: Int = 0
    private val _errorEvent = MutableLiveData<Event<String?>>()
    internal fun showHDFrozenStateMessage(peerId: String) {
        // If another peer froze the video, name that peer in the message, otherwise the own user froze it
        if (peerId != callModelProvider.instance.publishViewModel?.user?.value?.id.toString()) {
            // If the freezing peer or its name is not found, no message is posted.
            callModelProvider.instance.callParticipantList.find { it.peerId == peerId }?.user?.value?.formattedNameWithUsername?.let { formattedNameWithUsername ->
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
    fun addGuestToCall(guestEmail: String) {
        // Without an active call there is no id to link the guest to; the later call!! relies on
        // this check.
        if (callModelProvider.instance.call == null) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val addGuestToCallResult =
                addGuestToCallUser.invoke(
                    callWebsocket = callModelProvider.instance.callWebSocket,
                    callId = callModelProvider.instance.call!!.id,
                    guestEmail = guestEmail
                )
            // Only failures are reported; success posts nothing.
            if (addGuestToCallResult is Either.Error) {
                _errorEvent.postValue(Event(getString(R.string.guest_user_login_linked_call_error)))
            }
        }
    }
    internal fun setLoadingProgressOfFrozenPhoto(
        currentSize: Long = 0,
        totalSize: Long = 0
    ) {
        // Sizes are narrowed with toInt(); values above Int.MAX_VALUE wrap, e.g. 3_000_000_000L
        // becomes -1_294_967_296.
        _frozenPictureCurrentSize.postValue(currentSize.toInt())
        _frozenPictureTotalSize.postValue(totalSize.toInt())
    }
    private fun sendStaticAnnotation(wsCallAnnotation: WSCallAnnotation) {
        viewModelScope.launch(Dispatchers.IO) {
            sendStaticAnnotationUseCase.invoke(
                callWebsocket = callModelProvider.instance.callWebSocket,
                wsCallAnnotation = wsCallAnnotation
            )
        }
    }

    private fun sendStaticZoomData(zoomData: WSZoomDataStop) {
        // Runs on the caller's thread; it is invoked through the throttle in
        // updateStaticZoomConfig.
        val sendResult = sendStaticZoomDataUseCase.invoke(
            callModelProvider.instance.callWebSocket,
            zoomData
        )
        // The exception message may be null, so the error event can carry null.
        if (sendResult is Either.Error) {
            _errorEvent.postValue(Event(sendResult.exception.message))
        }
    }
    /**
     * Clears every frozen-photo value back to its empty state, including a null zoom event, then
     * closes the download use case off the main thread.
     */
    private fun resetFrozenPhoto() {
        _frozenState.postValue(FrozenState.UNFROZEN)
        _frozenPicture.postValue(null)
        _frozenPictureCurrentSize.postValue(0)
        _frozenPictureTotalSize.postValue(0)
        _frozenStateMessage.postValue(null)
        // Posting Event(null) lets observers clear any static zoom still shown.
        _staticZoom.postValue(Event(null))
        viewModelScope.launch(Dispatchers.IO) {
            downloadHDFreezePhotoUseCase.close()
        }
    }
    private fun setMainPeer(newMainPeer: ICallParticipant, resetStaticAnnotations: Boolean = true) {
        if (resetStaticAnnotations) {
            resetFrozenPhoto()
        }
        // Remember the stream of the current main peer before switching to the new one
        viewModelScope.launch(Dispatchers.Main) {
            previousMainStream.emit(mainPeer.value?.peerMediaStream?.value)
            mainPeer.emit(newMainPeer)
        }
        // Zoom and screenshot setup wait for the new peer's stream; they run on Main inside
        // viewModelScope, so nothing runs after the ViewModel is cleared.
        newMainPeer.onStreamReady(viewModelScope) { stream ->
            viewModelScope.launch(Dispatchers.Main) {
                setupZoom(stream)
                setupScreenShot(stream)
            }
        }
    }

    private fun updateStaticZoomConfig(zoomConfig: WSZoomConfigEvent) {
        // We don't process zoomConfig if we are disconnecting the WebSocket (leave the call)
        if (callModelProvider.instance.isDisconnecting) {
            return
        }
        _staticZoomConfig.postValue(zoomConfig)
        // Each config replaces the timer and the throttled sender, so only the latest lock and
        // throttle durations apply.
        val zoomResetTimer = CountDownTimer(
            zoomConfig.zoomTimerLockDuration
        )
        zoomResetTimer.setOnStartTimer {
            // Timer callbacks use setValue, not postValue, so they must run on the main thread.
            _isStaticZoomLocked.value = true
        }
        zoomResetTimer.setOnFinishTimer {
            _isStaticZoomLocked.value = false
        }
        staticZoomResetTimer = zoomResetTimer
        // Create throttle static zoom data function, that will only call the lambda f()
        // every x milliseconds
        staticZoomDataFlow = throttle(
            zoomConfig.zoomOperationTimerDuration,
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
        viewModelScope.launch(Dispatchers.IO) {
            _frozenState.postValue(FrozenState.LOADING)
            // activeCallService is force-unwrapped; if it is null the coroutine throws before any
            // result handling, leaving the state at LOADING.
            val uploadResult = uploadHDFreezePhotoUseCase.invoke(
                callModelProvider.instance.callWebSocket.activeCallService!!,
                url,
                cameraFrameData,
                displayRotation,
                WebRTCUtil.getCameraResolution(true),
                ::setLoadingProgressOfFrozenPhoto
            )
            if (uploadResult is Either.Success) {
                // Only a still-LOADING state is promoted to FROZEN; if the state was reset while
                // uploading, the finished picture is dropped. postValue is asynchronous, so this
                // value read off the main thread may not yet show the LOADING posted above.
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
        // The snackbar is skipped in picture-in-picture mode.
        if (!pipModeStateProvider.enabled.value) {
            // single() throws if no participant or more than one participant matches userId, and
            // the name is force-unwrapped, so the muting user must be in the list with a display
            // name.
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
                callModelProvider.instance.publishViewModel?.setAudioComponent(true)
            }
            callModelProvider.instance._showSnackBar.postValue(Event(snackButtonBarData))
        }
    }
    private fun showMuteAllButThisParticipantSuccessSnackBar(userName: String?) {
        // A null name shows no snackbar.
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
     * Clears the case id and marks the call unassigned in the shared call model.
     */
    private fun setUnassignedCaseId() {
        callModelProvider.instance._assignedCaseId.postValue(null)
        callModelProvider.instance._assignCallToCaseState.postValue(AssignCallToCaseState.UNASSIGNED)
    }
}
