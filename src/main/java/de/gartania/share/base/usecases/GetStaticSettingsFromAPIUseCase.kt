package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.StaticSettingsEntity
import de.gartania.share.base.data.repository.SettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * GetStaticSettingsFromAPIUseCase
 *
 * Use case get the static settings
 *
 */
class GetStaticSettingsFromAPIUseCase : IAPIDataLoader<StaticSettingsEntity>, KoinComponent {

    /**
     * invoke
     *
     * @return [Either] with a success containing the [StaticSettingsEntity] data
     * or an [Exception] that occurred
     */
    override suspend operator fun invoke() : Either<StaticSettingsEntity> {
        // Any Exception from the repository is caught and returned as an Error, so invoke does not
        // throw an Exception.
        return try {
            // Takes no arguments; it reads settings through the injected repository only.
            Either.Success(settingsRepository.getStaticSettings())
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    /**
     * Settings repository
     */
    private val settingsRepository : SettingsRepository by inject()
}
