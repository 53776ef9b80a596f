package de.gartania.share.base.usecases.call

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CallRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.delay

class CloseCallUseCase() : KoinComponent {
    val callRepository: CallRepository by inject()
    suspend operator fun invoke(callId: Int): Either<Unit> {
        try {
            // Closing always waits half a second first.
            delay(500)
            callRepository.closeCall(callId)
            return Either.Success(Unit)
        } catch (e: Exception) {
            // Only an HTTP 400 triggers a retry, after one more second; the retry has no limit, so
            // a server that keeps answering 400 keeps this coroutine looping.
            if (e is retrofit2.HttpException && e.code() == 400) {
                // retry after one second
                delay(1000)
                return invoke(callId)
            }
            return Either.Error(e)
        }
    }
}
