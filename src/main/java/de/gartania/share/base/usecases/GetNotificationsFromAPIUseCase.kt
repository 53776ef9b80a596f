/*
 * Loads the notifications from the repository as a single Page and wraps it in Either.Success, or
 * returns Either.Error if the call throws.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.NotificationsRepository
import de.gartania.share.base.data.room.entity.NotificationEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetNotificationsFromAPIUseCase : KoinComponent {
    val notificationsRepository by inject<NotificationsRepository>()
    /**
     * Asking for page 1 with 9999 entries fetches the list in one request. No further pages are
     * requested.
     */
    val page = 1
    val pagesize = 9999

    suspend operator fun invoke(): Either<Page<NotificationEntity>> {
        return try {
            Either.Success(notificationsRepository.getNotifications(page , pagesize))
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }
}
