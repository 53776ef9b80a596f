/*
 * Runs a username and password login through the injected AuthenticationRepository and wraps the
 * result in Either. Callers get the Login on success, or the caught exception in Either.Error
 * instead of a throw.
 */
package de.gartania.share.base.usecases.auth

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Login
import de.gartania.share.base.data.repository.AuthenticationRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AuthApiUseCase: KoinComponent {

    private val authenticationRepository: AuthenticationRepository by inject()

    suspend operator fun invoke(username: String, password: String) : Either<Login> {

        return try {
            val login = authenticationRepository.auth(username, password)

            Either.Success(login)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
