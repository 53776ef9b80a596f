/*
 * Asks the authentication repository for the current user's SelfEntity and returns it as
 * Either.Success, turning any Exception from the call into Either.Error.
 */
package de.gartania.share.base.usecases.auth

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.AuthenticationRepository
import de.gartania.share.base.data.room.entity.SelfEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetSelfFromAPIUseCase : KoinComponent {
    private val authenticationRepository: AuthenticationRepository by inject()

    suspend operator fun invoke(): Either<SelfEntity> {
        return try {
            var data = authenticationRepository.getSelf()
            Either.Success(data)
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }

}
