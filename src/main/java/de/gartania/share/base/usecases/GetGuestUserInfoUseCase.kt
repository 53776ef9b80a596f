/*
 * Fetches a guest user's details for a given call from the injected CallRepository. A failure
 * comes back as Either.Error instead of being thrown.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetGuestUserInfoUseCase : KoinComponent {
    val callRepository: CallRepository by inject()

    suspend operator fun invoke(callId: Int, guestUserId: Int): Either<UserEntity> {
        return try {
            Either.Success(callRepository.getGuestUserInfo(callId = callId, userId = guestUserId))
        } catch (throwable: Exception) {
            // Only Exception subclasses are caught, so Errors still propagate to the caller.
            Either.Error(throwable)
        }
    }
}
