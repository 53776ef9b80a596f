/*
 * Requests a new password for the given email through RequestNewPasswordRepository and wraps the
 * repository's response in Either.Success.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.RequestNewPasswordResponse
import de.gartania.share.base.data.repository.RequestNewPasswordRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RequestNewPasswordFromAPIUseCase: KoinComponent {

    val requestNewPasswordRepository: RequestNewPasswordRepository by inject()

    suspend operator fun invoke(email: String): Either<RequestNewPasswordResponse> {
        return try {
            val response = requestNewPasswordRepository.requestNewPassword(email)
            Either.Success(response)
        } catch (exc: Exception) {
            Either.Error(exc)
        }
    }
}
