/*
 * Keeps the active-call list, the current call and the latest incoming call as LiveData, filled
 * from the active-calls use case and from websocket messages. startListeningForCalls registers one
 * handler for six message types and then runs checkForActiveCall once. The handler refetches the
 * list when an unknown call id arrives, prunes it when a call ends or is deleted, and posts
 * incomingCall for calls begun by another user. Fetches post from IO threads, so
 * _activeCalls.value changes only after the main thread applies a post.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.usecases.GetActiveCallsFromAPIUseCase
import de.gartania.share.base.utility.getFormattedDateTime
import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ActiveCallsManagerViewModel : ViewModel(),KoinComponent {

    val getActiveCallsFromAPIUseCase: GetActiveCallsFromAPIUseCase by inject()
    private val _activeCalls = MutableLiveData<List<CallEntity>?>()
    val activeCalls: LiveData<List<CallEntity>?> = _activeCalls
    val authViewModel: AuthViewModel by inject()
    val shareDatabase: ShareDatabase by inject()
    val webSocketViewModel: WebSocketViewModel by inject()

    private val _errorEvent = MutableLiveData<Event<String>>()
    val errorEvent: LiveData<Event<String>> = _errorEvent

    private val _activeCall = MutableLiveData<CallEntity?>()
    val activeCall: LiveData<CallEntity?> = _activeCall

    private val _incomingCall = MutableLiveData<WebSocketMessage?>()
    val incomingCall: LiveData<WebSocketMessage?> = _incomingCall

    var lastHandledCallId: Int? = -1

    fun checkForActiveCall() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getActiveCallsFromAPIUseCase(1)) {
                is Either.Success -> {
                    val activeCalls = result.data.results
                    _activeCalls.postValue(activeCalls)
                    // The list is posted first and null is posted after it, so for an empty or
                    // null result the later null is what observers end up with.
                    if (activeCalls.isNullOrEmpty()) {
                        _activeCalls.postValue(null)
                        _activeCall.postValue(null)
                    } else {
                        // The current call is replaced only when the first result's id differs:
                        // with current id 7, a first result of 7 posts nothing, while 9 posts call
                        // 9.
                        if (_activeCall.value?.id != activeCalls.first().id) _activeCall.postValue(activeCalls.first())
                    }
                }

                is Either.Error -> Timber.e(result.exception)
            }
        }
    }

    fun getCallDate(callEntity: CallEntity): String {
        // earliestStart wins over plannedStart, and an empty string is returned when both are
        // null.
        return callEntity.earliestStart?.let { getFormattedDateTime(it.toString()) } ?: callEntity.plannedStart?.let { getFormattedDateTime(it.toString())  } ?: ""
    }

    fun getCallIdFromWebsocketMessage(message: WebSocketMessage): Int? {
        return when {
            message.message?.containsKey("objectId") == true -> message.message!!["objectId"].toString().toDouble().toInt()
            message.message?.containsKey("callId") == true -> message.message!!["callId"].toString().toDouble().toInt()
            else -> null
        }
    }

    /**
     * Returns false while the list is unset or null.
     */
    fun isActiveCallsContainingCallId(callId: Int?): Boolean = _activeCalls.value?.firstOrNull { it.id == callId } != null

    fun removeCallFromActiveCalls(callId: Int) {
        // Does nothing when the list is null. Otherwise it posts a copy without the matching id.
        _activeCalls.value?.let { activeCalls ->
            val updatedCalls = activeCalls.filter { it.id != callId }
            _activeCalls.postValue(updatedCalls)
        }
    }

    fun startListeningForCalls() {
        val listOfTypesCallsViewModelHandles = listOf(
            "activeCallAdded",
            "activeCallDeleted",
            "activeCallEnded",
            "callEnded",
            "joinCallRequest",
            "callDeleted"
        )
        // The handler runs in GlobalScope, so it is not cancelled with viewModelScope.
        webSocketViewModel.handleMessageOfTypes(GlobalScope, listOfTypesCallsViewModelHandles) { message ->
            val callId = getCallIdFromWebsocketMessage(message)
            when (message.type) {
                "activeCallAdded" -> {
                    if (callId != null) {
                        if (!isActiveCallsContainingCallId(callId)) fetchActiveCalls()
                    }

                    // An incoming call is posted only when a user is logged in and the message's
                    // username differs, which includes a missing or non-String username.
                    if (authViewModel.userSession.value?.username != null && message.message?.get("username") as? String != authViewModel.userSession.value?.username) {
                        _incomingCall.postValue(message)
                    }
                }
                "joinCallRequest" -> {
                    if (callId != null) {
                        if (!isActiveCallsContainingCallId(callId)) fetchActiveCalls()
                    }

                    // Here the caller comes from the message's startedByUser entity, and nothing
                    // is posted while no session username exists.
                    val callerName = message.userEntity("startedByUser")?.username
                    authViewModel.userSession.value?.username?.let {
                        if (callerName != it)  _incomingCall.postValue(message)
                    }
                }
                "callEnded", "callDeleted" -> {
                    if (callId != null) {
                        // Only ids already in the list are handled. Only callEnded clears
                        // incomingCall, and callDeleted leaves it.
                        if (isActiveCallsContainingCallId(callId)) {
                            removeCallFromActiveCalls(callId)
                            if(message.type == "callEnded") _incomingCall.postValue(null)
                        }
                    }
                }
            }
        }
        checkForActiveCall()
    }

    fun fetchActiveCalls() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getActiveCallsFromAPIUseCase(1)) {
                is Either.Success -> {
                    // Unlike checkForActiveCall, this posts the results unchanged, leaves
                    // activeCall untouched and ignores errors.
                    _activeCalls.postValue(result.data.results)
                }

                is Either.Error -> {

                }
            }
        }
    }
}
