/*
 * Fetches the terms of use from the settings service and returns them as Either.Success, or
 * catches any Exception and returns it as Either.Error so callers branch instead of catching.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.ContentEntity
import de.gartania.share.base.data.service.SettingsService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetTermsOfUseFromAPIUseCase : KoinComponent {
    val settingsService: SettingsService by inject()

    suspend operator fun invoke(): Either<ContentEntity> {
        return try {
            Either.Success(
                settingsService.getTermsOfUse()
            )
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
