package de.gartania.share.base.stop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.GuestEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

class CallFragmentViewModel : ViewModel(), KoinComponent {

    private val _guestsInWaitingRoom: MutableLiveData<List<GuestEntity>> = MutableLiveData()

    private val _guestJoinedWaitingRoom: MutableLiveData<GuestEntity> = MutableLiveData()

    private val _guestRejectedEvent: MutableLiveData<Event<GuestEntity>> = MutableLiveData()

    private val _guestAdmittedEvent: MutableLiveData<Event<GuestEntity>> = MutableLiveData()

    private val _showCallConnectedToCase: MutableLiveData<Boolean> = MutableLiveData()

    private fun listenForAnnotations() {
        // Collection runs on Main and stops when viewModelScope is cancelled, which happens when
        // the view model is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.callWebSocket.onWSAnnotationFlow.collect(AnnotationCollector(this@CallFragmentViewModel))
        }
    }


    private fun listenForCallAssigned() {
        webSocketViewModel.handleMessageOfType(viewModelScope, "callAssigned", -1L) { message ->
            val objectId: Int? = message.message?.get("objectId")?.toString()?.toDouble()?.toInt()
            val relatedObjectId: Int? = message.message?.get("relatedObjectId")?.toString()?.toDouble()?.toInt()

            if(objectId != null && relatedObjectId != null ){
                // Assignments for other calls are ignored. Only a match on this call's id stores
                // the case and shows the connected-to-case state.
                if(objectId == callModelProvider.instance.callId){
                    callModelProvider.instance.assignedCaseId = relatedObjectId
                    _showCallConnectedToCase.postValue(true)
                }
            }
        }
    }

    private fun listenForCaseDeleted() {
        webSocketViewModel.handleMessageOfType(viewModelScope, "caseDeleted", -1L) { message ->
            // The id arrives as a Double, so the assigned case id is compared as a Double too
            val objectId: Any? = message.message?.get("objectId")
            // If objectId arrives as anything other than a Double, such as an Int, the equality is
            // false and the case stays assigned.
            if(objectId != null && objectId == callModelProvider.instance._assignedCaseId.value?.toDouble()){
                setUnassignedCaseId()
            }
        }
    }

    private fun listenForConfiguredPublishStream() {
        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.callWebSocket.onConfiguredPublishStreamFlow.collect(ConfiguredPublishStreamCollector(this@CallFragmentViewModel))
        }
    }

    private fun listenForDisabledStreamComponentsConfig() {
        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.callWebSocket.onDisabledStreamComponentsConfig.collect(DisabledStreamComponentsConfigCollector(this@CallFragmentViewModel))
        }
    }

    private fun listenForGuestAdmitted() {
        webSocketViewModel.handleMessageOfType(viewModelScope, "guestAdmittedToCall", -1L) { wsMessage ->
            val userId: Int = (wsMessage.message?.get("userId") as Double).toInt()
            // Guests not in the current waiting-room list are ignored, and the waiting-room count
            // is left unchanged.
            val admittedGuest: GuestEntity? = _guestsInWaitingRoom.value?.find { it.id == userId }
            if (admittedGuest != null) {
                _guestAdmittedEvent.postValue(Event(admittedGuest))
                decreaseGuestInWaitingRoom()
            }
        }
    }

    private fun listenForGuestJoinedRoom() {
        webSocketViewModel.handleMessageOfType(viewModelScope, "guestWaitingRoomGuestJoined", -1L) { wsMessage ->
            val guestUserId: Int = (wsMessage.message?.get("userId") as Double).toInt()
            // Both casts throw when name or company is missing, because null cannot be cast to a
            // non-null String.
            val guestName: String = wsMessage.message?.get("name") as String
            val guestCompany: String = wsMessage.message?.get("company") as String
            // Only the id, name and company come from the message. The other fields stay null.
            val offlineGuest: GuestEntity = GuestEntity(guestUserId, null, null, guestName, null, guestCompany)
            _guestJoinedWaitingRoom.postValue(offlineGuest)
            // The handler runs on IO and is not awaited, so the count below increases before the
            // handler finishes.
            viewModelScope.launch(Dispatchers.IO, block = GuestJoinedRoomHandler(this@CallFragmentViewModel, offlineGuest))
            increaseGuestInWaitingRoom()
        }
    }

    private fun listenForGuestRejected() {
        webSocketViewModel.handleMessageOfType(viewModelScope, "guestDeniedToCall", -1L) { wsMessage ->
            val userId: Int = (wsMessage.message?.get("userId") as Double).toInt()
            val rejectedGuest: GuestEntity? = _guestsInWaitingRoom.value?.find { it.id == userId }
            if (rejectedGuest != null) {
                // We announce which guest was denied access via an event wrapping the GuestEntity.
                _guestRejectedEvent.postValue(Event(rejectedGuest))
                decreaseGuestInWaitingRoom()
            }
        }
    }

    private fun listenForInitialRecordingState() {
        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.callWebSocket.onRecordingStateFlow.collect(RecordingStateCollector(this@CallFragmentViewModel))
        }
    }


    private fun listenForParticipantJoinedRoom() {
        viewModelScope.launch(Dispatchers.Main) {
            callModelProvider.instance.callWebSocket.onParticipantJoinedRoomFlow.collect(ParticipantJoinedRoomCollector(this@CallFragmentViewModel))
        }
    }
}
