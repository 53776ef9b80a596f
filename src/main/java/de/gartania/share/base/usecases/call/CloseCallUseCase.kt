package de.gartania.share.base.usecases.call

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CallRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.delay

class CloseCallUseCase() : KoinComponent {
    val callRepository: CallRepository by inject()
    suspend operator fun invoke(callId: Int): Either<Unit> = close(callId, true)

    private suspend fun close(callId: Int, retry: Boolean): Either<Unit> {
        try {
            // Closing always waits half a second first.
            delay(500)
            callRepository.closeCall(callId)
            return Either.Success(Unit)
        } catch (e: Exception) {
            // Only an HTTP 400 triggers a retry, after one more second; there is a single retry, and
            // if the server answers 400 again the error is returned.
            if (retry && e is retrofit2.HttpException && e.code() == 400) {
                // retry after one second
                delay(1000)
                return close(callId, false)
            }
            return Either.Error(e)
        }
    }
}
