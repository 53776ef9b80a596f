/*
 * Requests workflow notifications from NotificationsRepository as one fixed page and wraps the
 * result, or any Exception thrown, in Either for the caller.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.NotificationsRepository
import de.gartania.share.base.data.room.entity.NotificationEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetWorkflowNotificationsFromAPIUseCase : KoinComponent {

    val notificationsRepository : NotificationsRepository by inject()

    // fetch everything in a single large page
    val page = 1
    /**
     * Only page 1 is ever requested, so notifications beyond the first 9999 per page are never
     * fetched by this use case.
     */
    val pagesize = 9999

    suspend operator fun invoke(): Either<Page<NotificationEntity>> {
        return try {
            val data = notificationsRepository.getWorkflowNotifications(page, pagesize)
            Either.Success(data)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
