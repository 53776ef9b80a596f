/*
 * Switches the authentication type by writing it into the shared SsoAuthstate object. Any code
 * that reads SsoAuthstate.authType afterwards sees the new value, and the outcome is wrapped in
 * Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.AuthInterceptor
import de.gartania.share.base.core.Either
import de.gartania.share.base.utility.SsoAuthstate
import de.gartania.share.base.viewmodel.AuthViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Use Case for changing the authentication Type
 */
class ChangeAuthenticationTypeUseCase: KoinComponent {
    private val authInterceptor: AuthInterceptor by inject()

    suspend operator fun invoke(newType: AuthViewModel.AuthType): Either<Unit> {
        try {
            // update internal state
            SsoAuthstate.authType = newType

            // Success carries Unit because the only effect is the state change above.
            return Either.Success(Unit)
        } catch (e: Exception) {
            return Either.Error(e)
        }
    }
}
