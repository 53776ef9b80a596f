package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.SSORepository
import de.gartania.share.base.data.room.entity.WebfingerEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * GetSsoWebfingerFromAPIUseCase
 *
 * Use case to load a webfinger entry from the backend.
 *
 */
class GetSsoWebfingerFromAPIUseCase : KoinComponent {

    /**
     * Call the load method
     *
     * @param url the url to load the entry from
     * @param resource the resource to load the entry for
     * @return [Either] with a success containing the [WebfingerEntity] data
     * or an [Exception] that occurred
     */
    suspend operator fun invoke(url: String, resource: String): Either<WebfingerEntity> {
        // Any Exception from the repository becomes an Error, so callers only need to handle the
        // Either result.
        return try {
            // Both url and resource are forwarded unchanged; an empty or malformed value surfaces
            // only as whatever the repository throws.
            Either.Success(ssoRepository.getWebfingers(url, resource))
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    /**
     * repository
     */
    private val ssoRepository : SSORepository by inject()
}
