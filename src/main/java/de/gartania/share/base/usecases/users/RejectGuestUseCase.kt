/*
 * Asks the call repository to reject one guest user in one call. It returns Either.Success(Unit)
 * when the repository returns and Either.Error holding the exception when it throws.
 */
package de.gartania.share.base.usecases.users

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CallRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RejectGuestUseCase : KoinComponent {
    val callRepository: CallRepository by inject()

    suspend operator fun invoke(callId: Int, guestUserId: Int): Either<Unit> {
        return try {
            callRepository.rejectGuest(callId, guestUserId)
            Either.Success(Unit)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
