/*
 * Requests the stop-call service token for a call id from the injected CallRepository. The
 * repository response is returned as Either.Success, and any exception thrown by the request
 * becomes Either.Error.
 */
package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.CallServiceTokenResponse
import de.gartania.share.base.data.repository.CallRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCallServiceTokenUseCase : KoinComponent {

    val callRepository: CallRepository by inject()

    suspend operator fun invoke(callId: Int): Either<CallServiceTokenResponse> = try {
        val response = callRepository.getStopCallToken(callId = callId)
        Either.Success(response)
    } catch (e: Exception) {
        Either.Error(e)
    }

}
