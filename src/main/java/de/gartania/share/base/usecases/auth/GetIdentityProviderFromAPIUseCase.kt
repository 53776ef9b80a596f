/*
 * Fetches the list of identity providers from the SSO repository and wraps the outcome in Either,
 * so an exception thrown by the call becomes Either.Error instead of reaching the caller.
 */
package de.gartania.share.base.usecases.auth

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.SSORepository
import de.gartania.share.base.data.room.entity.ProviderEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetIdentityProviderFromAPIUseCase : KoinComponent {
    private val ssoRepository: SSORepository by inject()
    private val cachePlatformUseCase: CachePlatformUseCase by inject()

    suspend operator fun invoke(): Either<Array<ProviderEntity>> {
        return try {
            // Any Exception thrown here skips the Success branch and is returned as Error below.
            val data = ssoRepository.getProviders()
            Either.Success(data)
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }
}
