/*
 * Retrofit calls for paged notifications, with general and workflow notifications on separate
 * endpoints. A third call marks one workflow notification as viewed.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.NotificationEntity
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationsService {
    @GET("notifications/")
    suspend fun getNotifications (@Query("page")  page : Int, @Query("pagesize") pageSize : Int) : Page<NotificationEntity>

    @GET("workflows/notifications/")
    suspend fun getWorkflowNotifications (@Query("page")  page : Int, @Query("pagesize") pageSize : Int) : Page<NotificationEntity>

    /**
     * Marking as viewed is sent as an HTTP DELETE on the notification's path, and the call has no
     * return value.
     */
    @DELETE("workflows/notifications/{notificationId}/")
    suspend fun markNotificationAsViewed(@Path("notificationId") notificationId: Int)
}
