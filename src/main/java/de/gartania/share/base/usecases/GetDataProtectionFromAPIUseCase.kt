/*
 * Fetches the data-protection content from SettingsService in a suspending call, returning the
 * ContentEntity in Either.Success or any thrown Exception in Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.ContentEntity
import de.gartania.share.base.data.service.SettingsService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetDataProtectionFromAPIUseCase : KoinComponent {

    /**
     * Koin resolves the service lazily, on first use inside invoke.
     */
    val settingsService by inject<SettingsService>()

    suspend operator fun invoke(): Either<ContentEntity> {
        return try {
            val result = settingsService.getDataProtection()
            Either.Success(result)
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }

}
