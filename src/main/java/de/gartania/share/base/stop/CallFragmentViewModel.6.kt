package de.gartania.share.base.stop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.WSCallAnnotation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import timber.log.Timber

class CallFragmentViewModel : ViewModel(), KoinComponent {
    val bringMainActivityToFront: MutableSharedFlow<Unit>

    val mainPeer: MutableStateFlow<ICallParticipant?>

    private val _guestInvitedToCall: MutableLiveData<Event<String>>
    private val _errorEvent: MutableLiveData<Event<String>>
    private val _zoomFloat: MutableLiveData<Float>
    private val _clearStaticAnnotationsEvent: MutableLiveData<Event<Unit>>
    private val _frozenState: MutableLiveData<CallActivityViewModel.FrozenState?>

    private fun listenForUserAddedToCall() {
        webSocketViewModel.handleCallMessageOfType(
            viewModelScope,
            callModelProvider.instance.callId,
            "userAddedToCall"
        ) {
            // Messages without an addedUser entity are skipped; the new participant is added in a
            // separate coroutine, so the handler does not wait for it.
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
            val userRemovedFromCall = it.userEntity("userRemoved")
                ?: return@handleCallMessageOfType
            callModelProvider.instance.checkParticipantRemovalFromCall(userRemovedFromCall)
        }
    }

    private fun navigateToCaseInPIP() {
        // Nothing happens unless the call has an assigned case id; the main activity is raised
        // before picture-in-picture is switched on.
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
            callModelProvider.instance.dispatchOnMainStreamStateUpdated
                .collect { onMainStreamStateUpdated(it) }
        }
    }

    suspend fun onAnnotationReceived(annotationEntity: WSCallAnnotation) {
        // Annotations that arrive during disconnect are ignored; unsupported types are logged and
        // dropped.
        if (callModelProvider.instance.isDisconnecting) return

        when (annotationEntity.type) {
            WSCallAnnotation.WSAnnotationType.animation -> {
                handleAnnotationMessage(annotationEntity)
            }

            WSCallAnnotation.WSAnnotationType.freehand,
            WSCallAnnotation.WSAnnotationType.navigationWalk,
            WSCallAnnotation.WSAnnotationType.navigationGaze -> {
                handleAnnotationMessage(annotationEntity)
            }

            else -> {
                Timber.c("Unsupported type of annotation")
                return
            }
        }
    }

    fun onGuestAddedToCall(name: String) {
        _guestInvitedToCall.postValue(Event(name))
    }

    fun onMainStreamStateUpdated(data: WSMainStreamConfig) {
        // Updates that arrive while the call is disconnecting are dropped so they cannot reassign
        // the main peer or start a photo download.
        if (callModelProvider.instance.isDisconnecting) return

        if (data.streamId.isNotEmpty()) {
            // Any non-zero zoom is reset to level 1 and 0f before the new main stream state
            // applies, so a switched or frozen stream never inherits the previous stream's zoom.
            if (_zoomFloat.value != 0f) {
                callModelProvider.instance._zoomLevel.postValue(CallActivityViewModel.ZoomLevel.ZOOMLEVEL_1)
                _zoomFloat.postValue(0f)
            }
            when (data.state) {
                WSMainStreamConfig.State.LIVE -> {
                    setMainPeer(data.streamId)
                }

                WSMainStreamConfig.State.HD_FREEZE -> {
                    if (data.url != null) {
                        // The local publisher's own stream does not get the frozen photo
                        if (mainPeer.value?.peerId != callModelProvider.instance.publishViewModel?.peerId) {
                            // A freeze can arrive before any LIVE message; the stream is then
                            // taken as main peer so the photo has a target, with false passed as
                            // the second argument.
                            if (mainPeer.value == null) setMainPeer(data.streamId, false)

                            if(data.byParticipantId!=null) showHDFrozenStateMessage(data.byParticipantId)
                            downloadHDFreezePhoto(data.url)
                        }
                    }
                }

                else -> {}
            }
            // Runs for every state, including the ones the when ignores, as long as the stream id
            // is non-empty; an empty id skips zoom reset, state handling and this call together.
            adaptOutputResolution(data.streamId)
        }
    }

    fun onParticipantLeftCall(peer: ICallParticipant?) {
        if (peer != null && peer is PeerViewModel) {
            if (this.mainPeer.value != null && this.mainPeer.value!!.peerId == peer.peerId) {
                // The main peer is cleared on the main dispatcher while the frozen photo resets at
                // once, so the two may land in either order for observers.
                viewModelScope.launch(Dispatchers.Main) {
                    mainPeer.emit(null)
                }
                resetFrozenPhoto()
            }
            // Runs for every leaving PeerViewModel, not only the main peer; null or other
            // participant types are ignored entirely.
            checkEveryoneLeftCall(peer.peerId)
        }
    }

    suspend fun onStaticAnnotationAddedToHdFreeze(url: String?) {

        if (callModelProvider.instance.isDisconnecting) return

        // A null url means there is no static annotation to fetch; nothing is posted.
        if (url == null) return

        when (val annotationEntityEither =
            callModelProvider.instance.callWebSocket.downloadStaticAnnotation(url)) {
            is Either.Success -> {
                // The downloaded data is wrapped and passed through onAnnotationReceived, so type
                // filtering and the disconnect check apply to it as well.
                val annotationEntity = WSCallAnnotation(annotationEntityEither.data)
                onAnnotationReceived(annotationEntity)
            }

            is Either.Error -> _errorEvent.postValue(
                Event(annotationEntityEither.exception.message)
            )
        }
    }

    fun onStaticAnnotationsCleared() {
        _clearStaticAnnotationsEvent.postValue(Event(Unit))
    }

    private fun requestFreezeMainStream() {
        // LOADING is posted before the request so the UI reacts at once; on failure the frozen
        // photo is reset and the error is posted.
        _frozenState.postValue(CallActivityViewModel.FrozenState.LOADING)
        viewModelScope.launch(Dispatchers.IO) {
            requestFreezeMainStreamUseCase(callModelProvider.instance.callWebSocket).let {
                when (it) {
                    is Either.Success -> {
                        // The freeze uses the current main peer's stream id, which may be null
                        // when no main peer is set.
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

}
