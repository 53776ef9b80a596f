/*
 * Fetches the legal notice through the injected settings service and returns it as Either, turning
 * any thrown Exception into Either.Error instead of letting it propagate.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.ContentEntity
import de.gartania.share.base.data.service.SettingsService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetLegalNoticeFromAPIUseCase : KoinComponent {

    val settingsService: SettingsService by inject()

    suspend operator fun invoke(): Either<ContentEntity> =
        try {
            Either.Success(settingsService.getLegalNotice())
        } catch (e: Exception) {
            Either.Error(e)
        }

}
