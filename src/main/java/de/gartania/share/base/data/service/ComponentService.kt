/*
 * Retrofit calls for components: one fetches a single component by id, and the other deletes a
 * document attached to a component. Both are suspend functions and must run in a coroutine.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.room.entity.ComponentEntity
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

interface ComponentService {
    @GET("components/{componentId}/")
    suspend fun getComponentByID(@Path("componentId") componentId: Int): ComponentEntity

    /**
     * The productId argument fills the componentId path segment.
     */
    @DELETE("components/{componentId}/documents/{documentId}/")
    suspend fun deleteComponentDocument(@Path("componentId") productId: Int, @Path("documentId") documentId: Int)
}
