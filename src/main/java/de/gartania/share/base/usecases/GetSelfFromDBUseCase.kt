package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.usecases.auth.GetCachedUserSessionUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * GetSelfFromDBUseCase
 *
 * Use case get information about the user from the DB,
 * falling back to the cached user session.
 *
 */
class GetSelfFromDBUseCase : KoinComponent {

    /**
     * Room DB
     */
    val shareDatabase : ShareDatabase by inject()

    /**
     * Loads the user
     *
     * @return [Either] with a success containing the [SelfEntity] data
     * or an [Exception] that occurred
     */
    operator fun invoke(): Either<SelfEntity> {
        try {
           // A stored row wins; only when the DAO returns null does the cached user session serve
           // as the fallback.
           shareDatabase.selfDao().get()?.let { return Either.Success(it) }

            val cache = getCachedUserSessionUseCase()
            // A cache error is handed back unchanged, and a cache success is re-wrapped as a new
            // Success around the same data.
            return when(cache) {
                is Either.Error -> {
                    cache
                }
                is Either.Success -> {
                    Either.Success(cache.data)
                }
            }
        } catch (e: Exception) {
            // Exceptions from the DAO or the cache lookup end up here, so callers get an Either
            // instead of a thrown Exception.
            return Either.Error(e)
        }
    }

    val getCachedUserSessionUseCase : GetCachedUserSessionUseCase by inject()
}
