package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.SSORepository
import de.gartania.share.base.data.room.entity.SsoConfigurationEnitiy
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * GetSsoConfigurationFromAPIUseCase
 *
 * Use case to load the SSO congfiguration from the backend.
 *
 */
class GetSsoConfigurationFromAPIUseCase : KoinComponent {

    /**
     * Call the load method
     *
     * @param url the url to load the configuration from
     * @return [Either] with a success containing the [SsoConfigurationEnitiy] data
     * or an [Exception] that occurred
     */
    suspend operator fun invoke(url: String): Either<SsoConfigurationEnitiy> {
        // Any Exception from the repository becomes an Error, so callers branch on the Either
        // instead of catching.
        return try {
            // The url is passed straight through; this use case does no checking or building of
            // it.
            Either.Success(ssoRepository.getConfiguration(url))
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    /**
     * repository
     */
    val ssoRepository : SSORepository by inject()
}
