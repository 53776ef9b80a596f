/*
 * Retries entering a call until it succeeds or a fixed number of attempts has failed, and reports
 * the outcome through two shared flows. silentRejoinCall waits, writes the call id and entity into
 * the shared call model from the provider, then calls enterCall. On success it waits one more
 * second, resets the retry counter and emits navigateBackToCall. On an error it logs, counts the
 * failure and calls silentRejoinCall again, or emits navigateToNonRecoverablePage once the limit
 * is reached.
 */
package de.gartania.share.base.stop

import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.CallEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SilentRejoinViewModel : ViewModel(), KoinComponent {

    private val callModelProvider: CallModelProvider by inject()

    /**
     * Counts consecutive failed attempts; only the success path resets it to zero.
     */
    private var currentRetry = 0
    /**
     * The counter is incremented before the check, so the sixth failure gives 6 < 6 false: six
     * enterCall attempts in all, then the non-recoverable event.
     */
    private val maxAttempts = 6
    private val delayBetweenAttempts = 2000L

    /**
     * These flows have no replay, so an event emitted while nothing collects is lost; collectors
     * must subscribe before silentRejoinCall runs.
     */
    private val _navigateToNonRecoverablePage = MutableSharedFlow<Unit>()
    val navigateToNonRecoverablePage: SharedFlow<Unit> = _navigateToNonRecoverablePage
    private val _navigateBackToCall = MutableSharedFlow<Unit>()
    val navigateBackToCall: SharedFlow<Unit> = _navigateBackToCall

    private suspend fun onSilentRejoinSuccess() {
        delay(1000)
        currentRetry = 0
        _navigateBackToCall.emit(Unit)
    }

    private suspend fun onSilentRejoinFail(
        activityViewModel: CallActivityViewModel,
        callId: Int,
        callEntity: CallEntity,
        onKickOtherUserComplete: (suspend () -> Boolean)
    ) {
        currentRetry++
        if (currentRetry < maxAttempts) {
            silentRejoinCall(
                activityViewModel = activityViewModel,
                callId = callId,
                callEntity = callEntity,
                onKickOtherUserComplete = onKickOtherUserComplete
            )
        } else {
            //call non recoverable error
            _navigateToNonRecoverablePage.emit(Unit)
        }
    }

    suspend fun silentRejoinCall(
        activityViewModel: CallActivityViewModel,
        callId: Int,
        callEntity: CallEntity,
        onKickOtherUserComplete: (suspend () -> Boolean)
    ) {
        // Every attempt, the first included, waits 2000 ms first, so six failures take at least 12
        // seconds before giving up.
        delay(delayBetweenAttempts)
        // Id and entity are written to the shared call model on every attempt, right before
        // enterCall.
        callModelProvider.instance.callId = callId
        callModelProvider.instance.call = callEntity
        when (val result = callModelProvider.instance.enterCall(onKickOtherUserComplete)) {
            is Either.Success -> {
                onSilentRejoinSuccess()
            }
            is Either.Error -> {
                Timber.e("----SilentRejoin Error %s", result.exception)
                // Each retry runs as a nested suspend call, so nesting depth is bounded by
                // maxAttempts.
                onSilentRejoinFail(
                    activityViewModel = activityViewModel,
                    callId = callId,
                    callEntity = callEntity,
                    onKickOtherUserComplete = onKickOtherUserComplete
                )
            }
        }
    }
}
