/*
 * Sends a leave message over the call websocket and then closes that websocket on every path,
 * including thrown exceptions. When the leave succeeds and closeCall is true, it also fires
 * CloseCallUseCase for callId without waiting for it. A failed leave is only logged, so the result
 * is still Success; Error comes back only when something throws.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import de.gartania.share.base.usecases.call.CloseCallUseCase

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class LeaveCallUseCase : KoinComponent {

    /**
     * Koin resolves this lazily on first access, so it is resolved only when a successful leave
     * asks to close the call.
     */
    private val closeCallUseCase by inject<CloseCallUseCase>()

    /**
     * Each invoke overwrites this with the view model passed in.
     */
    lateinit var callWebSocketViewModel: CallWebSocketViewModel

    /**
     * Use case sending a leave request for an ongoing call and closing the call websocket.
     */
    suspend operator fun invoke(
        callWebSocketViewModel: CallWebSocketViewModel,
        callId: Int,
        closeCall: Boolean
    ): Either<Unit> {
        this.callWebSocketViewModel = callWebSocketViewModel
        return try {
            when (val sendLeaveResult = callWebSocketViewModel.sendLeaveCall()) {
                is Either.Success -> {
                    // The launched job is not awaited and its result is discarded, so invoke
                    // returns before the server is told, and a failure there never reaches the
                    // caller.
                    if (closeCall) {
                        // call server that call is done
                        GlobalScope.launch {
                            closeCallUseCase.invoke(callId)
                        }
                    }
                    callWebSocketViewModel.close()
                }
                is Either.Error -> {
                    // The leave failure is only logged here; execution still falls through to
                    // return Success(Unit) below.
                    Timber.e("Error on 'sendLeave' to Call Service")
                    callWebSocketViewModel.close()
                }
            }
            Either.Success(Unit)
        } catch (e: Exception) {
            // Even if "leave" does not work, close the call websocket
            callWebSocketViewModel.close()
            Either.Error(e)
        }
    }

}
