package de.gartania.share.base.stop

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.WSZoomDataStop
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
import de.gartania.share.base.utility.CountDownTimer
import de.gartania.share.base.viewmodel.WebSocketViewModel

import kotlinx.coroutines.e1_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CallFragmentViewModel : ViewModel(), KoinComponent {

    private val pipModeStateProvider by inject<PiPModeStateProvider>()
    private val sessionManager by inject<SessionManager>()

    /** channels **/

    internal val _errorEvent = MutableLiveData<Event<String>>()

    private val _frozenState = MutableLiveData<CallActivityViewModel.FrozenState>()

    internal val _frozenPicture: MutableLiveData<Bitmap> = MutableLiveData()

    private var staticZoomResetTimer: CountDownTimer? = null

    internal val _userAloneInCall = MutableLiveData<Event<Boolean>>()

    private val guestInWaitingRoomCount = MutableLiveData(0)

    private fun increaseGuestInWaitingRoom() {
        // A missing value counts as 0, so the first guest gives a count of 1.
        val guestInWaitingRoomCount = guestInWaitingRoomCount.value ?: 0
        this.guestInWaitingRoomCount.value = guestInWaitingRoomCount + 1
    }

    private fun decreaseGuestInWaitingRoom() {
        // Assumes the count was set before; the LiveData starts at 0, so a decrease without a
        // matching increase yields -1 rather than failing.
        val guestInWaitingRoomCount = this.guestInWaitingRoomCount.value!!
        this.guestInWaitingRoomCount.value = guestInWaitingRoomCount - 1
    }

    private fun listenForAllStreamComponentsDisabled() {
        // Each all-components-disabled signal forces local video off; collection lasts for the
        // lifetime of the view model scope.
        viewModelScope.launch(e1_2.b()) {
            callModelProvider.instance.callWebSocket.onAllStreamComponentsDisabledFlow.collect {
                callModelProvider.instance.toggleVideo(mute = true)
            }
        }
    }

    // use cases

    private val getDisplayRotationUseCase: GetDisplayRotationUseCase
            by inject()


    private val uploadHDFreezePhotoUseCase: UploadHDFreezePhotoUseCase
            by inject()

    private val uploadScreenShotUseCase: UploadScreenShotUseCase
            by inject()


    private fun downloadHDFreezePhoto(url: String) {

        // No download is started while the call is disconnecting, so the state never moves to
        // LOADING during teardown.
        if (callModelProvider.instance.isDisconnecting){
            return
        }

        _frozenState.value = CallActivityViewModel.FrozenState.LOADING

        // The download runs on its own dedicated thread; the callback therefore uses postValue,
        // while the result branch writes LiveData values directly.
        viewModelScope.launch(newSingleThreadContext("ASMAYCRASH")) {
            val downloadResult = downloadHDFreezePhotoUseCase(
                callModelProvider.instance.callWebSocket.activeCallService!!,
                url,
                object : DownloadResultCallback {
                    override fun onTransferResult(
                        id: String,
                        result: Int,
                        progress: Int,
                        totalSize: Int,
                        errorMessage: String?
                    ) {
                        // A callback that arrives after the freeze was cleared is dropped, so a
                        // late error cannot reset or report on a picture that is no longer shown.
                        if (_frozenState.value == CallActivityViewModel.FrozenState.NONE) {
                            return
                        }
                        if (errorMessage != null) {
                            resetFrozenPhoto()
                            _errorEvent.postValue(Event(errorMessage))
                        }
                    }

                    override fun onTransferProgress(id: String, result: Int, progress: Int) {
                    }
                }
            )
            when (downloadResult) {

                is Either.Success -> {
                    // The picture is applied only while still LOADING; if the freeze was ended or
                    // reset during the download, the result is discarded instead of re-freezing
                    // the view.
                    if (_frozenState.value == CallActivityViewModel.FrozenState.LOADING) {
                        _frozenState.value = CallActivityViewModel.FrozenState.FROZEN
                        _frozenPicture.value = downloadResult.data
                    }
                }
                is Either.Error -> {
                    resetFrozenPhoto()

                    _errorEvent.value = Event(downloadResult.exception.message)

                }
            }
        }
    }

    private fun createStaticZoomData(
        locVisibleRectF: RectF?,
        locContentRectF: RectF?,
        locPicZoomX: Float,
        locPicZoomY: Float,
        onSuccess: (WSZoomDataStop) -> Unit
    ) {
        // Errors from building the zoom data are reported through the error channel and onSuccess
        // is not called.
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
     * Cancelling and restarting pushes the reset deadline out again, so every call keeps the
     * static zoom blocked for a full timer period; with no timer set nothing happens.
     */
    private fun blockUpdatingStaticZoomData() {
        // Restarts the reset timer if one is set
        staticZoomResetTimer?.let {
            it.cancel()
            it.start()
        }
    }

    private fun adaptOutputResolution(peerId: String) {

        // Skipped during disconnect so the camera configuration is not changed while the call is
        // being torn down.
        if (callModelProvider.instance.isDisconnecting) {
            return
        }

        val gridParticipant =
            callModelProvider.instance.callParticipantList.find {
                it.streamId == peerId
            }

        // True only when the peer's grid entry is the local publisher; an unknown peerId gives
        // false, as does any remote participant.
        val adaptOutputResolutionKey =
            gridParticipant is PublishViewModel

        callModelProvider.instance.publishViewModel?.adaptCameraConfig(
            adaptOutputResolutionKey
        )

    }

    private fun checkEveryoneLeftCall(peerId: String) {
        // The alone check runs only when someone other than the user left; the user's own
        // departure never raises the alone event.
        if (peerId != sessionManager.selfEntity?.id.toString()) {
            if(amIAloneInCall()){
                _userAloneInCall.value = Event(true)
            }
        }
    }

    /**
     * Participants that are connecting, disconnected or in any other non-CONNECTED state count as
     * absent; with no other participants listed the result is true.
     */
    private fun amIAloneInCall(): Boolean {
        // No participant other than the user is connected
        val otherParticipants = callModelProvider.instance.callParticipantList.filter {
            // Requires selfEntity to be set; a null selfEntity throws here.
            it.peerId != sessionManager.selfEntity!!.id.toString()
        }

        var result = otherParticipants.all {
            it.peerConnectionState.value != ICallParticipant.PeerConnectionState.CONNECTED
        }

        return result
    }


    /**
     * Returns false for any user who is not INTERNAL, including when selfEntity is null.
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

            // Participants whose user value is not yet known have a null type and are treated as
            // non-internal.
            val otherInternalParticipants = otherParticipants.filter { it ->
                (it.user.value as UserEntity?)?.userType == UserEntity.UserType.INTERNAL
            }

            // With no other internal participants the result is true, so an internal user alone
            // with guests counts as the last internal.
            otherInternalParticipants.all {
                it.peerConnectionState.value != ICallParticipant.PeerConnectionState.CONNECTED
            }
        }

        return result
    }

    // ------------------------------------------------------------------------
    // region > Use case variable delegates
    // ------------------------------------------------------------------------

    private val sendAnnotationUseCase: SendAnnotationUseCase
            by inject()

    internal val sendStaticAnnotationUseCase: SendStaticAnnotationUseCase
            by inject()

    private val clearStaticAnnotationsUseCase: ClearStaticAnnotationsUseCase
            by inject()

    private val sendStaticZoomDataUseCase: SendStaticZoomDataUseCase
            by inject()

    private val createStaticZoomDataUseCase: CreateStaticZoomDataUseCase
            by inject()

    private val requestFreezeMainStreamUseCase: RequestFreezeMainStreamUseCase
            by inject()

    private val requestUnfreezeMainStreamUseCase: RequestUnfreezeMainStreamUseCase
            by inject()

    private val downloadHDFreezePhotoUseCase: DownloadHDFreezePhotoUseCase
            by inject()

    private val admitGuestUseCase: AdmitGuestUseCase
            by inject()

    private val rejectGuestUseCase: RejectGuestUseCase
            by inject()

    internal val addGuestToCallUseCase
            by inject<AddGuestToCallUseCase>()

    private val assignCallToCaseUseCase
            by inject<AssignCallToCaseUseCase>()

    private val addParticipantToCallUseCase
            by inject<AddParticipantToCallUseCase>()

    private val getCallGuestsFromApiUseCase
            by inject<GetCallGuestsFromApiUseCase>()

    private val getCallGuestsFromDbUseCase
            by inject<GetCallGuestsFromDBUseCase>()

    private val muteAllParticipantsUseCase
            by inject<MuteAllParticipantsUseCase>()

    // ------------------------------------------------------------------------
    // endregion > Use case variable delegates
    // ------------------------------------------------------------------------

    private val webSocketViewModel by inject<WebSocketViewModel>()
    internal val callModelProvider by inject<CallModelProvider>()
    internal val shareDatabase by inject<ShareDatabase>()


}
