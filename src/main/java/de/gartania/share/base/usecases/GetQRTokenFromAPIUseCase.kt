/*
 * Fetches the user's QR token from the repository once per call and wraps it in Either. Unlike the
 * paged loaders, it takes no page and implements no loader interface.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.UserRepository
import de.gartania.share.base.data.room.entity.QRTokenEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetQRTokenFromAPIUseCase : KoinComponent {
    val userRepository: UserRepository by inject()

    suspend operator fun invoke(): Either<QRTokenEntity> {
        return try {
            Either.Success(userRepository.getQRToken())
        } catch (e: Exception) {
            // Failures are returned, not thrown.
            Either.Error(e)
        }
    }
}
