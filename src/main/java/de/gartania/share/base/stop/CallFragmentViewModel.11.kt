package de.gartania.share.base.stop

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.stop.CallActivityViewModel.ScreenShotState
import de.gartania.share.base.stop.CallActivityViewModel.ZoomLevel
import de.gartania.share.base.utility.getString
import de.gartania.share.base.utility.postAdd
import de.gartania.share.base.utility.postRemove
import de.gartania.share.base.viewmodel.RecyclerListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import timber.log.Timber

class CallFragmentViewModel : ViewModel(), KoinComponent {

    enum class VideoType(val value: String) {

        CAMERA("CAMERA"),
        SCREEN("SCREEN");

        companion object {

            /**
             * Matches on the exact string value and returns null for unknown input, including
             * different case.
             */
            fun get(s: String): VideoType? {
                return values().firstOrNull { it.value == s }
            }
        }
    }

    private val _screenShotState: MutableLiveData<ScreenShotState> = MutableLiveData(ScreenShotState.READY)
    private val _zoomFloat: MutableLiveData<Float> = MutableLiveData(0f)
    private val _navigationModeState: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _sharedPointerMessageEvent: MutableLiveData<Event<String?>> = MutableLiveData()
    private val _requestAssignCaseForUploadingScreenShot: MutableLiveData<Event<Unit>> = MutableLiveData()
    private val _errorEvent: MutableLiveData<Event<String?>> = MutableLiveData()
    private val mainPeer: MutableStateFlow<ICallParticipant?> = MutableStateFlow(null)
    private var tempSavedScreenShot: Bitmap? = null
    private val _isSharedPointerEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _lastActiveAnnotation: MutableLiveData<WSCallAnnotation?> = MutableLiveData()
    private val _isGuestListOpen: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _navigationPanelHeight: MutableLiveData<Int> = MutableLiveData()
    private val _showPeerOptionMenu: MutableLiveData<Event<ICallParticipant>> = MutableLiveData()
    val showPeerOptionMenu: LiveData<Event<ICallParticipant>> = _showPeerOptionMenu
    private val _showMuteAllButThisParticipantDialogEvent: MutableLiveData<Event<ICallParticipant>> = MutableLiveData()
    private val _showMuteParticipantDialogEvent: MutableLiveData<Event<ICallParticipant>> = MutableLiveData()
    private val _uploadingScreenShotUUIDs: MutableLiveData<List<String>> = MutableLiveData(emptyList())
    private val uploadingScreenShotFileEntity: LiveData<FileEntity> = MutableLiveData()
    private val _isZoomSliderVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Does nothing when mainVideoStreamId is null. The emit happens on the IO dispatcher and only
     * once the publisher has a peerId, so without a local peer no config is sent.
     */
    fun setMainStreamConfig(mainVideoStreamId: String?, state: WSMainStreamConfig.State, url: String?) {
        mainVideoStreamId?.let {
            viewModelScope.launch(Dispatchers.IO) {
                getCallModelProvider().instance.publishViewModel?.peerId?.let { peerId ->
                    getCallModelProvider().instance.mainStreamConfigState.emit(
                        WSMainStreamConfig(
                            streamId = mainVideoStreamId,
                            peerId = peerId,
                            state = state,
                            url = url
                        )
                    )
                }
            }

        }
    }

    /**
     * Clearing the held bitmap here also drops any screenshot still waiting for a case assignment.
     */
    fun setReadyToTakeScreenShot() {
        _screenShotState.value = ScreenShotState.READY
        tempSavedScreenShot = null
    }

    /**
     * Writes to the shared call model. The zoom observer set up in setupZoom turns this into a
     * camera zoom.
     */
    fun setZoomLevel(zoomLevel: ZoomLevel) = getCallModelProvider().instance._zoomLevel.setValue(zoomLevel)

    fun setupGuestsRecyclerViewModel(callId: Int): RecyclerListViewModel<GuestEntity> {
        // The API use case gets its call id before the recycler model is built, so the first load
        // has the right call.
        getGetCallGuestsFromApiUseCase().setParam(callId)
        return RecyclerListViewModel(
            getGetCallGuestsFromDbUseCase(),
            getGetCallGuestsFromApiUseCase(),
            getShareDatabase(),
            getShareDatabase().guestDao()
        )
    }

    /**
     * Uses observeForever, so the observer outlives any view lifecycle. Call this once per view
     * model, because each call adds another observer.
     */
    fun setupScreenShot() {
        // Once the pending upload has finished either way, a new screenshot can be taken
        uploadingScreenShotFileEntity.observeForever {
            // Both a success and a failure end the pending upload. Any other status keeps the
            // state at SCREENSHOT_UPLOADING.
            if (it?.status == FileEntity.Status.UPLOADED || it?.status == FileEntity.Status.NOT_UPLOADED) {
                _uploadingScreenShotUUIDs.postRemove(it.uuid)
                setReadyToTakeScreenShot()
            }
        }
    }

    /**
     * Call once. The zoom level is turned into a float and then passed to the capturer as an Int,
     * for example ZOOMLEVEL_3 gives 20f and setZoom(20).
     */
    fun setupZoom() {
        _zoomFloat.observeForever {
            // A missing capturer is skipped quietly through the safe call. Errors thrown by
            // setZoom are only logged, so zoom failures never reach the UI.
            try {
                getCallModelProvider().instance.cameraCapturer?.setZoom(it.toInt())
            } catch (e: Exception) {
                Timber.c("Error on setting camera zoom")
            }
        }

        // Each zoom step maps to a fixed camera zoom value
        getCallModelProvider().instance._zoomLevel.observeForever {
            when (it) {
                ZoomLevel.ZOOMLEVEL_1 -> _zoomFloat.setValue(0f)
                ZoomLevel.ZOOMLEVEL_2 -> _zoomFloat.setValue(10f)
                ZoomLevel.ZOOMLEVEL_3 -> _zoomFloat.setValue(20f)
                ZoomLevel.ZOOMLEVEL_4 -> _zoomFloat.setValue(30f)
                ZoomLevel.ZOOMLEVEL_5 -> _zoomFloat.setValue(40f)
            }
        }

    }

    fun showMuteAllButThisParticipantsDialog(participant: ICallParticipant) {
        _showMuteAllButThisParticipantDialogEvent.value = Event(participant)
    }

    fun showMuteParticipantDialog(participant: ICallParticipant) {
        _showMuteParticipantDialogEvent.value = Event(participant)
    }

    fun showPeerOptionMenu(callParticipant: ICallParticipant) {
        _showPeerOptionMenu.value = Event(callParticipant)
    }

    /**
     * The flag is flipped only when enableFlashLight reports success, so the stored state keeps
     * matching the hardware. Any other state does nothing. The capturer must be non-null here or
     * this throws.
     */
    fun toggleFlashlightClicked() {
        when (getCallModelProvider().instance.flashlightState.value) {
            CallModel.FlashlightState.DISABLED -> {
                getCallModelProvider().instance.cameraCapturer!!.enableFlashLight(true).also {
                    if (it) getCallModelProvider().instance._flashlightState.value = CallModel.FlashlightState.ENABLED
                }
            }
            CallModel.FlashlightState.ENABLED -> {
                getCallModelProvider().instance.cameraCapturer!!.enableFlashLight(false).also {
                    if (it) getCallModelProvider().instance._flashlightState.value = CallModel.FlashlightState.DISABLED
                }

            }
            else -> {}
        }
    }

    /**
     * Safe to force-unwrap because the LiveData starts as false and is only ever set to non-null
     * values.
     */
    fun toggleGuestListView() {
        _isGuestListOpen.value = !_isGuestListOpen.value!!
    }

    fun toggleNavigationModeClicked() {
        _navigationModeState.value = !_navigationModeState.value!!
    }

    /**
     * Shared pointer can only be toggled while the main peer has a video state. Otherwise the
     * usage hint is sent as a one-shot event.
     */
    fun toggleSharedPointerClicked() {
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
     * A null caseId does not upload. The bitmap is parked in tempSavedScreenShot and the UI is
     * asked to assign a case first. With a case, the state moves to SCREENSHOT_UPLOADING and the
     * returned UUID is tracked until setupScreenShot sees the upload end.
     */
    fun uploadScreenShot(bitmap: Bitmap, caseId: Int?) {
        caseId?.let {
            _screenShotState.value = ScreenShotState.SCREENSHOT_UPLOADING
            val result = getUploadScreenShotUseCase().invoke(bitmap, caseId)
            if (result is Either.Success)
                _uploadingScreenShotUUIDs.postAdd(result.data)
            else if (result is Either.Error)
                _errorEvent.value = Event(result.exception.message)
        } ?: run {
            tempSavedScreenShot = bitmap
            _requestAssignCaseForUploadingScreenShot.value = Event(Unit)
        }
    }

    private fun setMainPeer(streamId: String, doLogic: Boolean = true) {
        // Null if no participant has this stream id. Null is still emitted and clears the main
        // peer.
        val participant = getCallModelProvider().instance.callParticipantList.firstOrNull { it.streamId == streamId }
        viewModelScope.launch(Dispatchers.Main) {
            mainPeer.emit(participant)
            // Non-short-circuit and. The screen-share id is claimed only when none is set yet, so
            // a later main peer never replaces an active screen share. Passing doLogic = false
            // only changes the main peer.
            if (doLogic and (getCallModelProvider().instance._screenShareStreamId.value.isNullOrEmpty())) {

                getCallModelProvider().instance._screenShareStreamId.value = streamId

            }
        }
    }

}
