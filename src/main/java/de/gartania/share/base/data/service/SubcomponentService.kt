/*
 * Mirrors ComponentService for subcomponents: one call fetches a subcomponent by id, and the other
 * deletes one of its documents.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.room.entity.SubcomponentEntity
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

interface SubcomponentService {
    @GET("subcomponents/{subcomponentId}/")
    suspend fun getSubcomponentByID(@Path("subcomponentId") subcomponentId: Int): SubcomponentEntity

    /**
     * The first argument fills the componentId segment of the subcomponents path.
     */
    @DELETE("subcomponents/{componentId}/documents/{documentId}/")
    suspend fun deleteSubComponentDocument(@Path("componentId") productId: Int, @Path("documentId") documentId: Int)
}
