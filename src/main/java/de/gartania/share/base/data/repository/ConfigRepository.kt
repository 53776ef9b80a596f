package de.gartania.share.base.data.repository

import de.gartania.share.base.data.room.entity.ConfigEntity
import de.gartania.share.base.data.service.ConfigService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConfigRepository : KoinComponent{
    /**
     * Lazy Koin injection; the service is resolved on first use.
     */
    private val configService: ConfigService by inject<ConfigService>()

    /**
     * Retrieves the current configuration.
     *
     * @return The ConfigEntity containing the current configuration.
     */
    suspend fun getConfiguration(): ConfigEntity = configService.getConfig()

    /**
     * Retrieves the safety warning message for a specific language.
     *
     * @param languageCode The language code of the safety warning.
     * @return The safety warning message as a string.
     */
    suspend fun getSafetyWarningMessage(languageCode: String?): String =
        configService.getSafetyWarning(languageCode)

}
