package de.gartania.share.base.stop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.usecases.GetCallFromAPIUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Looks up a call by id through the injected use case and reports the outcome on two shared flows.
 * A call without latestEnd sends Unit to rejoinCallFlow, a call with latestEnd sends true to
 * cancelRejoinCallFlow, and a failed lookup sends false. Neither flow replays, so only active
 * collectors see an event.
 */
class NonRecoverableErrorViewModel : ViewModel(), KoinComponent {

    private val _rejoinCallFlow = MutableSharedFlow<Unit>()
    val rejoinCallFlow: SharedFlow<Unit> = _rejoinCallFlow

    private val _cancelRejoinCallFlow = MutableSharedFlow<Boolean>()
    val cancelRejoinCallFlow: SharedFlow<Boolean> = _cancelRejoinCallFlow

    private val getCallFromAPIUseCase by inject<GetCallFromAPIUseCase>()

    fun rejoinCall(callId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The id goes in through setParam before the invoke, so these two steps must stay in
            // this order.
            getCallFromAPIUseCase.setParam(callId)
            when (val call = getCallFromAPIUseCase()) {
                is Either.Success -> {
                    val entity = call.data as CallEntity
                    if (entity.latestEnd != null)
                        cancelRejoinCall(true)
                    else
                        _rejoinCallFlow.emit(Unit)
                }
                is Either.Error -> cancelRejoinCall(false)
            }
        }
    }

    fun cancelRejoinCall(isCallClosed: Boolean) {
        // Emits in its own Main coroutine, so the IO coroutine in rejoinCall does not wait for
        // collectors.
        viewModelScope.launch(Dispatchers.Main) {
            _cancelRejoinCallFlow.emit(isCallClosed)
        }
    }
}
