package de.gartania.share.base.stop

import android.graphics.RectF
import android.view.Display
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import de.gartania.share.base.data.room.entity.WSCallAnnotationAction
import de.gartania.share.base.data.room.entity.WSCallNavigationGazeAnnotation
import de.gartania.share.base.data.room.entity.WSCallNavigationWalkAnnotation
import de.gartania.share.base.data.room.entity.WSCallSharedPointerAnnotation
import de.gartania.share.base.data.room.entity.WSZoomDataStop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class CallFragmentViewModel : ViewModel(), KoinComponent {

    // get touch event set
    private val _zoomFloat = MutableLiveData<Float>()

    // rotation of device
    private var displayRotation: Int = 0

    // get static zoom result
    private val _staticZoom = MutableLiveData<Event<WSZoomDataStop>>()

    private val _zoomButtonClicked = MutableLiveData<Event<Unit>>()

    // error events
    private val _errorEvent: MutableLiveData<Event<String?>> = MutableLiveData()

    // guest rejected event
    private val _guestRejectedEvent: MutableLiveData<Event<GuestEntity>> = MutableLiveData()

    // guest error
    private val _guestError: MutableLiveData<Event<String>> = MutableLiveData()

    // add guest button clicked
    private val _addGuestClicked: MutableLiveData<Event<Unit>> = MutableLiveData()

    // leave call button clicked
    private val _showLeaveCallDialog: MutableLiveData<Event<Unit>> = MutableLiveData()

    // leave call button clicked
    private val _showCloseCallDialog: MutableLiveData<Event<Unit>> = MutableLiveData()

    // clear static annotations clicked
    private val _clearStaticAnnotationsEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    // bring Main Activity to front event
    val bringMainActivityToFront = MutableSharedFlow<Unit>()

    // Add call participant button clicked
    private val _addCallParticipantClicked = MutableSharedFlow<Unit>()

    // real zoom static zoom triggered flow
    private var staticZoomDataFlow: ((WSZoomDataStop?) -> Unit)? = null

    // whether the static zoom is locked
    private val _isStaticZoomLocked: MutableLiveData<Boolean> = MutableLiveData()

    // display assign case dialog
    private val _displayAssignCaseDialog: MutableLiveData<Event<Unit>> = MutableLiveData()

    private val _onPeerLongClicked: MutableLiveData<ICallParticipant?> = MutableLiveData()
    val onPeerLongClicked: LiveData<ICallParticipant?> = _onPeerLongClicked

    private val _screenShotClicked: MutableLiveData<Event<Unit>> = MutableLiveData()
    val screenShotClicked: LiveData<Event<Unit>> = _screenShotClicked

    /**
     * Holds the screenshot state; screenShotClicked() sets it to SCREENSHOT_PROCESSING in the same
     * call that fires the click event.
     */
    private val _screenShotState: MutableLiveData<CallActivityViewModel.ScreenShotState> = MutableLiveData()

    fun onAddCallParticipantClicked() {
        // Emitting on a shared flow suspends, so it runs in the view-model scope; with no
        // collector the emission is dropped.
        viewModelScope.launch(Dispatchers.Main) {
            _addCallParticipantClicked.emit(Unit)
        }
    }

    fun onAddGuestClicked() {
        _addGuestClicked.postValue(Event(Unit))
    }

    fun onAssignCallToCaseClicked() {
        val shownCallInfoCaseId = callModelProvider.instance.assignedCaseId.value
        // With no case assigned the user is asked to pick one; otherwise the assigned case is
        // opened with the call kept in picture-in-picture.
        if (shownCallInfoCaseId == null) _displayAssignCaseDialog.postValue(Event(Unit))
        else {
            // navigate to case
            navigateToCaseInPIP()
        }
    }

    fun onPeerClicked(peerId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The participant list is searched off the main thread; an unknown peer id is ignored.
            val clickedParticipant = callModelProvider.instance.callParticipantList.find { p -> p.peerId == peerId }
            clickedParticipant?.setAsMainStream()
        }
    }

    fun onPeerLongClicked(peerId: String) {
        // An unknown peer id posts null, which observers receive like any other value.
        _onPeerLongClicked.postValue(
            callModelProvider.instance.callParticipantList.find { it.peerId == peerId }
        )
    }

    fun onPinchLiveZoom(value: Float) {
        // Zoom input arriving while the call is disconnecting is dropped so no zoom change is
        // published during teardown.
        if (callModelProvider.instance.isDisconnecting) return

        _zoomFloat.postValue(value)
    }

    fun onStaticZoom(mainViewRect: RectF?, newRectF: RectF, top: Float, bottom: Float) {
        if (callModelProvider.instance.isDisconnecting) return

        // Only an explicit false unlocks zooming; while the lock LiveData still holds null, no
        // static zoom is produced.
        if (_isStaticZoomLocked.value == false) {
            createStaticZoomData(mainViewRect, newRectF, top, bottom) { fStatic ->
                if (fStatic != null) {
                    _staticZoom.postValue(Event(fStatic))
                    // The same zoom data goes both to observers of _staticZoom and to the
                    // registered callback, if one is set.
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
            // The main activity is brought forward before picture-in-picture is enabled with the
            // main-menu destination.
            bringMainActivityToFront.emit(Unit)
            pipModeStateProvider.setPipModeEnabled(
                true, OnPipMainActivityDestination.MainMenu, callModelProvider.instance.callId
            )
        }
    }

    fun rejectGuest(guest: GuestEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val rejected = rejectGuestUseCase.invoke(
                callModelProvider.instance.callId, guest.id!!
            )
            // Success and failure both reach the UI as one-shot events; failures carry a
            // user-readable message.
            when (rejected) {
                is Either.Success -> _guestRejectedEvent.postValue(Event(guest))
                is Either.Error -> _guestError.postValue(Event(rejected.exception.userReadableMessage()))
            }
        }
    }

    /**
     * Each clear message is keyed by the own user id; with no signed-in self entity nothing is
     * sent.
     */
    fun removeLocalNavigationGazeAnnotationOnRemotePeers() {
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

    fun requestToLeaveCall() {
        // check if current user is last and not alone in call
        if (amILastInternal() && !amIAloneInCall()) {
            _showCloseCallDialog.postValue(Event(Unit))
        } else {
            _showLeaveCallDialog.postValue(Event(Unit))
        }
    }

    fun screenShotClicked() {
        _screenShotClicked.postValue(Event(Unit))
        _screenShotState.postValue(CallActivityViewModel.ScreenShotState.SCREENSHOT_PROCESSING)
    }

    fun sendAnnotation(annotation: WSCallAnnotation?) {
        if (annotation == null) return
        if (callModelProvider.instance.publishViewModel == null) return
        // The plain websocket path below dereferences peerId with !!, so a missing publisher or
        // peer id drops the annotation here instead of throwing.
        if (callModelProvider.instance.publishViewModel?.peerId == null) return

        // Freehand is checked before shared pointer, so an annotation carrying both goes only the
        // static route; anything with neither goes out over the call websocket.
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
        // The clear request runs on IO while the local clear event is posted at once, so the view
        // clears without waiting for the websocket send.
        viewModelScope.launch(Dispatchers.IO) {
            clearStaticAnnotationsUseCase.invoke(
                callModelProvider.instance.callWebSocket,
                callModelProvider.instance.callId.toString()
            )
        }
        _clearStaticAnnotationsEvent.postValue(Event(Unit))
    }

    fun setDisplayRotation(display: Display) {
        // On failure the previous rotation value, initially 0, is kept and only an error event is
        // raised.
        val rotation = getDisplayRotationUseCase.invoke(display)
        when (rotation) {
            is Either.Success -> displayRotation = rotation.data
            is Either.Error -> _errorEvent.postValue(Event(rotation.exception.message))
        }
    }
}
