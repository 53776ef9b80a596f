/*
 * Admits a guest user into a call through the injected CallRepository. The repository call returns
 * no data, so success is reported as Either.Success(Unit), and any Exception becomes Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CallRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AdmitGuestUseCase: KoinComponent {
    val callRepository: CallRepository by inject()

    suspend operator fun invoke(callId: Int, guestUserId: Int): Either<Unit> {
        try {
            callRepository.admitGuest(callId, guestUserId)
            return Either.Success(Unit)
        } catch (e: Exception) {
            return Either.Error(e)
        }
    }
}
