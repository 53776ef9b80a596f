/*
 * Passes the token, possibly null, to the injected AuthInterceptor and returns the same token in
 * Either.Success, or returns any exception thrown by the interceptor in Either.Error.
 */
package de.gartania.share.base.usecases.auth

import de.gartania.share.base.core.AuthInterceptor
import de.gartania.share.base.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddAuthTokenHeaderUseCase: KoinComponent {

    private val authInterceptor: AuthInterceptor by inject()

    operator fun invoke(token: String?) : Either<String?> {
        return try {

            authInterceptor.setAuthToken(token)

            Either.Success(token)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
