/*
 * Loads the configuration through ConfigRepository as an IAPIDataLoader, returning it in
 * Either.Success, or Either.Error holding any Exception thrown, so callers branch on the result.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.ConfigEntity
import de.gartania.share.base.data.repository.ConfigRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetConfigFromAPIUseCase : IAPIDataLoader<ConfigEntity>, KoinComponent {

    private val configRepository by inject<ConfigRepository>()

    override suspend fun invoke(): Either<ConfigEntity> {
        return try {
            val result = configRepository.getConfiguration()
            Either.Success(result)
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }
}
