/*
 * Asks the repository to mark one notification as viewed and returns the outcome as Either,
 * turning any thrown Exception into Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.NotificationsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MarkNotificationAsReadAPIUseCase: KoinComponent {

    val notificationsRepository: NotificationsRepository by inject()

    val page = 1
    val pagesize = 9999

    suspend operator fun invoke(
        notificationId: Int
    ): Either<Unit> {

        return try {
            // Any value this call returns is ignored, so Success means only that no exception was
            // thrown.
            notificationsRepository.markNotificationAsViewed(notificationId)
            Either.Success(Unit)
        } catch (error: Exception) {

            Either.Error(error)
        }

    }
}
