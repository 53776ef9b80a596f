/*
 * Drives the screen shown before joining a call, giving the UI one-shot navigation and error
 * events plus a loading flag to collect. enterCallClicked raises the flag and hands off to
 * joinCall. joinCall asks the provider's current instance to enter the call, emits one event from
 * the Either result and clears the flag. loadCallInfo only forwards an id to the same instance on
 * the IO dispatcher.
 */
package de.gartania.share.base.stop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PreCallViewModel : ViewModel(), KoinComponent {

    private val callModelProvider: CallModelProvider by inject()

    /**
     * These shared flows keep no replay, so an event emitted while nothing collects is dropped.
     */
    private val _navigateToCallFlow = MutableSharedFlow<Int>()
    val navigateToCallFlow: SharedFlow<Int> get() = _navigateToCallFlow

    private val _navigateBackFlow = MutableSharedFlow<Unit>()
    val navigateBackFlow: SharedFlow<Unit> get() = _navigateBackFlow
    private val _errorJoiningCallFlow = MutableSharedFlow<Boolean>()
    val errorJoiningCallFlow: SharedFlow<Boolean> get() = _errorJoiningCallFlow

    private val _isLoadingFlow = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> get() = _isLoadingFlow

    /**
     * Starts its own coroutine, so the caller's coroutine does not wait for the result. The
     * callback goes to enterCall unchanged.
     */
    private fun joinCall(onKickOtherUserComplete: suspend () -> Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = callModelProvider.instance.enterCall(onKickOtherUserComplete)) {
                is Either.Success<Int?> -> {
                    val id = response.data
                    _isLoadingFlow.emit(false)
                    if (id != null) {
                        _navigateToCallFlow.emit(id)
                    } else {
                        // A success with a null id opens no call, so the screen navigates back
                        // instead.
                        _navigateBackFlow.emit(Unit)
                    }
                }
                is Either.Error -> {
                    // The error event always carries false.
                    _errorJoiningCallFlow.emit(false)
                    _isLoadingFlow.emit(false)
                }
            }
        }
    }

    fun enterCallClicked(onKickOtherUserComplete: suspend () -> Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoadingFlow.emit(true)
            joinCall(onKickOtherUserComplete)
        }
    }

    fun loadCallInfo(callId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            callModelProvider.instance.loadCallInfo(callId)
        }
    }
}
