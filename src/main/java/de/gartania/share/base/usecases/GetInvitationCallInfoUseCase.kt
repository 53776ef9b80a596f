/*
 * Looks up the call behind an invitation token through the AuthenticationRepository. It returns
 * Either.Success with the CallEntity or Either.Error on failure. setParams must run before invoke.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.repository.AuthenticationRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetInvitationCallInfoUseCase : KoinComponent, IAPIDataLoader<CallEntity> {
    private val authRepository: AuthenticationRepository by inject()
    /**
     * If invoke runs before setParams, reading this throws UninitializedPropertyAccessException
     * inside the try, which comes back as Either.Error.
     */
    private lateinit var invitationToken: String

    override suspend operator fun invoke(): Either<CallEntity> {
        return try {
            Either.Success(authRepository.getInvitationCallInfo(invitationToken = invitationToken))
        } catch (throwable: Exception) {
            Either.Error(throwable)
        }
    }

    fun setParams(invitationToken: String) {
        this.invitationToken = invitationToken
    }
}
