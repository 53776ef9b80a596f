/*
 * Gets the static settings through the Koin-injected settings service, which is looked up on first
 * use, and returns the result as is.
 */
package de.gartania.share.base.data.repository

import de.gartania.share.base.data.room.entity.StaticSettingsEntity
import de.gartania.share.base.data.service.SettingsService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingsRepository: KoinComponent {

    private val settingsService by inject<SettingsService>()

    suspend fun getStaticSettings(): StaticSettingsEntity {
        return settingsService.getStaticSettings()
    }
}
