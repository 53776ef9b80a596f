/*
 * Forwards notification queries and the viewed mark to an injected NotificationsService, adding no
 * logic of its own; both list calls take a page index and page size and return one Page.
 */
package de.gartania.share.base.data.repository

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.NotificationEntity
import de.gartania.share.base.data.service.NotificationsService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationsRepository: KoinComponent {

    val notificationService: NotificationsService by inject()

    suspend fun getNotifications(page: Int, pageSize: Int): Page<NotificationEntity>{
        return notificationService.getNotifications(page, pageSize)
    }

    /**
     * Same paging as above, but calls the workflow-specific service method.
     */
    suspend fun getWorkflowNotifications(page: Int, pageSize: Int): Page<NotificationEntity>{
        return notificationService.getWorkflowNotifications(page, pageSize)
    }

    suspend fun markNotificationAsViewed(notificationId: Int){
        return notificationService.markNotificationAsViewed(notificationId)
    }
}
