/*
 * Joins a call: it fetches a call-service token for the call's id, sets up the view model's active
 * call service and, when an expiry is given, a token refresh, then asks the service whether the
 * current user is already a participant. If so, a suspend callback decides whether to kick that
 * existing session first; declining ends in a success holding null. The WebSocket connection
 * starts only after that check passes, and only a successful start marks the session as in an
 * active call. checkUserAlreadyInCall runs after setupActiveCallService and dereferences
 * activeCallService with !!.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.core.ShareException
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.stop.CallWebSocketViewModel
import de.gartania.share.base.usecases.UseCase
import de.gartania.share.base.usecases.call.CheckUserInCallUseCase
import de.gartania.share.base.usecases.call.KickMyUserFromCallUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class EnterCallUseCase : KoinComponent, UseCase {
    private suspend fun checkUserAlreadyInCall(call: CallEntity, callWebSocketViewModel: CallWebSocketViewModel, callServiceWsUrl: String, onKickUserDialogComplete: suspend () -> Boolean): Either<CallEntity?> {
        // A null self entity or id becomes the text "null" here instead of stopping the call.
        val result = checkUserInCallUseCase.invoke(service = callWebSocketViewModel.activeCallService!!, participantId = (sessionManager.selfEntity?.id).toString())
        return when(result) {
            is Either.Error -> {
                Timber.e("Error on checking userAlreadyInCall - EnterCallUseCase()")
                // The underlying error is replaced, so callers only see CheckUserInCallException.
                Either.Error(ShareException.CheckUserInCallException())
            }

            is Either.Success -> {
                when(result.data) {
                    false -> {
                        //Error was not thrown and User is NOT in Call
                        initCallWebSocket(call, callWebSocketViewModel, callServiceWsUrl)
                    }
                    true -> {
                        // The callback runs on the Main dispatcher and this coroutine suspends
                        // until it returns the user's choice.
                        val kickUser = withContext(Dispatchers.Main) {
                            onKickUserDialogComplete.invoke()
                        }
                        if(kickUser) {
                            // Kicking uses the same participant id as the check, so the old
                            // session for this user is removed before the new socket opens.
                            val result2 = kickMyUserFromCallUseCase.invoke(activeCallService = callWebSocketViewModel.activeCallService!!, participantId = (sessionManager.selfEntity?.id).toString())
                            return when(result2) {
                                is Either.Error -> {
                                    Either.Error(ShareException.KickSelfFromCallException())
                                }
                                is Either.Success -> {
                                    initCallWebSocket(call, callWebSocketViewModel, callServiceWsUrl)
                                }
                            }
                        } else {
                            // Declining leaves the socket unopened and inActiveCall unchanged;
                            // null here means the user cancelled, not a failure.
                            Either.Success(null)
                        }
                    }
                }
            }
        }
    }

    private suspend fun connectToCallService(call: CallEntity?, callWebSocketViewModel: CallWebSocketViewModel, onKickUserDialogComplete: suspend () -> Boolean): Either<CallEntity?> {
        // A missing call or call id fails before any network work, so the view model's token and
        // service stay untouched.
        if(call == null) return Either.Error(ShareException.CallEntityNullException())
        val callId = call.id ?: return Either.Error(ShareException.InvalidCallIdException())

        val tokenResponse = getCallServiceTokenUseCase.invoke(callId = callId)
        when(tokenResponse) {
            is Either.Success -> {
                val httpUrl = tokenResponse.data.httpUrl
                val wsUrl = tokenResponse.data.wsUrl
                // The token is stored on the view model before the service is set up, so later
                // calls through it can use it.
                callWebSocketViewModel.token = tokenResponse.data.token
                val tokenExpiry = tokenResponse.data.expiry
                callWebSocketViewModel.setupActiveCallService(url = httpUrl)
                // Without an expiry no refresh is scheduled, and the token is kept as received.
                if(tokenExpiry != null) callWebSocketViewModel.setupTokenRefresh(expiryTime = tokenExpiry.toInstant(), callId = callId)

                return checkUserAlreadyInCall(call = call, callWebSocketViewModel = callWebSocketViewModel, callServiceWsUrl = wsUrl, onKickUserDialogComplete = onKickUserDialogComplete)
            }
            is Either.Error -> {
                return Either.Error(ShareException.LoadCallInfoException())
            }
        }
    }

    private fun initCallWebSocket(call: CallEntity, callWebSocketViewModel: CallWebSocketViewModel, callServiceWsUrl: String): Either<CallEntity> {
        val result = startCallServiceWsConnectionUseCase.invoke(
            callWebSocketViewModel = callWebSocketViewModel,
            callServiceWsUrl = callServiceWsUrl
        )

        return when(result) {
            is Either.Success -> {
                // inActiveCall is set only here, after the WebSocket start reports success,
                // pairing true with this call's id.
                sessionManager.inActiveCall = Pair(true, call.id)
                Either.Success(call)
            }
            is Either.Error -> Either.Error(result.exception)
        }
    }

    suspend operator fun invoke(call: CallEntity?, callWebSocketViewModel: CallWebSocketViewModel, onKickUserDialogComplete: suspend () -> Boolean): Either<CallEntity?> {
        return try {
            // Any exception thrown below, including a failed !! on activeCallService, is returned
            // as Either.Error instead of propagating.
            connectToCallService(call, callWebSocketViewModel, onKickUserDialogComplete)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    /**
     * Each dependency is resolved from Koin lazily, on first access.
     */
    private val getCallServiceTokenUseCase: GetCallServiceTokenUseCase by inject()
    private val startCallServiceWsConnectionUseCase: StartCallServiceWsConnectionUseCase by inject()
    private val checkUserInCallUseCase: CheckUserInCallUseCase by inject()
    private val sessionManager: SessionManager by inject()
    private val kickMyUserFromCallUseCase: KickMyUserFromCallUseCase by inject()
}
