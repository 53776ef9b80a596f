package de.gartania.share.base.stop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.WSZoomDataStop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * Subscribes to call web-socket flows; every collector runs in viewModelScope, so all
 * subscriptions end when the ViewModel is cleared.
 */
class CallFragmentViewModel(): ViewModel(), KoinComponent {

    /**
     * Errors from the zoom, zoom config and HD freeze flows all post here; postValue lets these
     * collectors report from any thread.
     */
    val _errorEvent = MutableLiveData<Event<String?>>()

    private val _staticZoom = MutableLiveData<Event<WSZoomDataStop>>()

    private fun listenForStaticZoomEvent() {
        // Skips subscribing while the call is disconnecting; the check runs once at subscription
        // time, so a disconnect that starts later does not stop this collector.
        if (callModelProvider.instance.isDisconnecting) return
        callModelProvider.instance.callWebSocket.onZoomEventFlow.onEach { either ->
            when (either) {
                is Either.Success -> {
                    _staticZoom.postValue(Event(either.data))
                    // Runs after the zoom event is posted, so observers receive the new zoom data
                    // before the update block takes effect.
                    blockUpdatingStaticZoomData()
                }
                is Either.Error -> {
                    // The message may be null; observers get an Event wrapping null in that case.
                    _errorEvent.postValue(Event(either.exception.message))
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun listenForStaticZoomConfigEvent() {
        if (callModelProvider.instance.isDisconnecting) return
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
        // Unlike the onEach listeners, this one has no disconnecting check and collects on
        // Dispatchers.IO.
        viewModelScope.launch(Dispatchers.IO) { callModelProvider.instance.callWebSocket.onStartedRecordingFlow.collect(StartedRecordingCollector(this@CallFragmentViewModel)) }
    }

    private fun listenForStoppedRecordingEvent() {
        viewModelScope.launch(Dispatchers.IO) { callModelProvider.instance.callWebSocket.onStoppedRecordingFlow.collect(StoppedRecordingCollector(this@CallFragmentViewModel)) }
    }

    private fun listenForTakeHDFreezePhoto() {
        if (callModelProvider.instance.isDisconnecting) return
        callModelProvider.instance.callWebSocket.onTakeHDFreezePhotoFlow.onEach { either ->
            when (either) {
                is Either.Success -> {
                    // Each successful request replaces the camera frame callback, so only the
                    // latest photo request is held.
                    callModelProvider.instance.setCameraFrameCallback(TakeHDFreezePhotoCallback(this@CallFragmentViewModel, either.data))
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
        viewModelScope.launch(Dispatchers.IO) { callModelProvider.instance.callWebSocket.onParticipantLeftRoomFlow.collect(ParticipantLeftCollector(this@CallFragmentViewModel)) }
    }

}
