/*
 * Picks one call for the waiting room by asking three loaders for page 1, in order: active calls,
 * then upcoming, then future. The first entry of the first non-empty list is returned, and an
 * active call is flagged with isActive first. Success(null) means all three lists were empty. An
 * Error at any stage ends the chain and is returned unchanged.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.CallEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCallForWaitingRoomUseCase : KoinComponent {

    private val futureCallsFromAPIUseCase: GetFutureCallsFromAPIUseCase by inject()
    private val upcomingCallFromAPIUseCase: GetUpcomingCallFromAPIUseCase by inject()
    private val activeCallFromAPIUseCase: GetActiveCallsFromAPIUseCase by inject()

    // Falls back from active calls to upcoming calls, then to future calls
    private suspend fun loadActiveCalls(): Either<CallEntity?> {
        return when(val activeCallsResult = activeCallFromAPIUseCase(1)) {
            is Either.Success -> {
                // results!! is outside any try, so a null results list throws out of invoke rather
                // than becoming an Error.
                if (activeCallsResult.data.results!!.isNotEmpty()) {
                    val activeCall = activeCallsResult.data.results[0]
                    // Only this branch sets isActive. Upcoming and future calls are returned as
                    // their loaders built them.
                    activeCall.isActive = true
                    return Either.Success(activeCall)
                } else {
                    loadUpcomingCalls()
                }
            }
            is Either.Error -> {
                // Returning the Error here means upcoming and future calls are not tried.
                activeCallsResult
            }
        }
    }

    private suspend fun loadFutureCalls(): Either<CallEntity?> {
        return when(val futureCallsResult = futureCallsFromAPIUseCase(1)) {
            is Either.Success -> {
                if (futureCallsResult.data.results!!.isNotEmpty()) {
                    Either.Success(futureCallsResult.data.results[0])
                } else {
                    // Reaching here means every stage was empty, which is reported as
                    // Success(null) rather than an Error.
                    Either.Success(null)
                }
            }
            is Either.Error -> {
                futureCallsResult
            }
        }
    }
    private suspend fun loadUpcomingCalls(): Either<CallEntity?> {
        return when(val upcomingCallsResult = upcomingCallFromAPIUseCase(1)) {
            is Either.Success -> {
                if (upcomingCallsResult.data.results!!.isNotEmpty()) {
                    Either.Success(upcomingCallsResult.data.results[0])
                } else {
                    loadFutureCalls()
                }
            }
            is Either.Error -> {
                upcomingCallsResult
            }
        }
    }

    suspend operator fun invoke(): Either<CallEntity?> {
        return loadActiveCalls()
    }
}
