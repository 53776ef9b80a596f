/*
 * Joins a call through the call repository using an invitation token and wraps the outcome in an
 * Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Either.Error
import de.gartania.share.base.core.Either.Success
import de.gartania.share.base.data.repository.CallRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class JoinInvitationCallUseCase : KoinComponent {

    private val callRepository: CallRepository by inject()


    suspend operator fun invoke(invitationToken: String?): Either<Unit> {
        return try {
            // A null token throws at the non-null assertion inside the try, so it comes back as an
            // Error without reaching the repository.
            Success(
                data = callRepository.joinInvitationCall(invitationToken = invitationToken!!)
            )
        } catch (e: Exception) {
            return Error(exception = e)
        }
    }
}
