/*
 * Asks the authentication repository for the call status of an invitation token and wraps the
 * result in Either. Call setParam to store the token before invoke runs.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.repository.AuthenticationRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetInvitationCallStatusUseCase : IAPIDataLoader<InvitationCallStatusResponse>, KoinComponent {

    private lateinit var invitationToken: String

    private val authRepository: AuthenticationRepository by inject()

    /**
     * If setParam was never called, reading the token throws inside the try, so the caller gets
     * Either.Error and the app does not crash.
     */
    override suspend operator fun invoke(): Either<InvitationCallStatusResponse> =
        try {
            Either.Success(authRepository.getInvitationCallStatus(invitationToken))
        } catch (e: Exception) {
            Either.Error(e)
        }

    fun setParam(invitationToken: String) {
        this.invitationToken = invitationToken
    }

}
