/*
 * Retrofit interface for product data and the items attached to a product: workflows, teams and
 * their members, experts, participants and documents. List calls are paged through the page and
 * pagesize query parameters and return a Page. Most lists have a plain variant and a Filtered
 * variant that adds a search parameter. Fixed ordering and filter parameters are written into the
 * @GET paths, and Retrofit sends them together with the @Query arguments. All calls are suspend
 * functions and must run in a coroutine.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.room.entity.TeamMemberEntity
import de.gartania.share.base.data.room.entity.TeamsEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.room.entity.WorkflowRevisionsEntity
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.PATCH

interface ProductService {
    /**
     * Retrofit appends page and pagesize after the fixed ordering parameter, for example
     * products/?ordering=serialNum&page=2&pagesize=20.
     */
    @GET("products/?ordering=serialNum")
    suspend fun getProducts (@Query("page")  page : Int, @Query("pagesize") pageSize : Int) : Page<ProductEntity>

    /**
     * Retrofit leaves out a null search, so a null here sends the same request as getProducts.
     */
    @GET("products/?ordering=serialNum")
    suspend fun getFilteredProducts(@Query("search") search: String?, @Query("page")  page : Int, @Query("pagesize") pageSize : Int) : Page<ProductEntity>

    @GET("products/{productId}/")
    suspend fun getProductByID(@Path("productId") productId: Int): ProductEntity

    /**
     * The whole ProductEntity is serialized as the PATCH body by the configured converter. The
     * call returns the product as the server sends it back.
     */
    @PATCH("products/{productId}/")
    suspend fun updateProduct(@Path("productId") productId: Int, @Body update: ProductEntity): ProductEntity

    /**
     * The String code fills the same products/ path position as the numeric id. Retrofit
     * URL-encodes it as a single path segment.
     */
    @GET("products/{productCode}")
    suspend fun getProductByCode(@Path("productCode") productCode: String) : ProductEntity

    /**
     * The path fixes latest_execution_or_release=True and the -lastModifiedOn ordering, the same
     * pair used by WorkflowService.getWorkflows.
     */
    @GET("products/{productId}/workflows/?latest_execution_or_release=True&ordering=-lastModifiedOn")
    suspend fun getProductWorkflows(@Path("productId") productId: Int, @Query("page")  page : Int, @Query("pagesize") pageSize : Int) : Page<WorkflowRevisionsEntity>

    @GET("products/{productId}/workflows/?latest_execution_or_release=True&ordering=-lastModifiedOn")
    suspend fun getFilteredProductWorkflows(@Path("productId") productId: Int, @Query("search") search: String?, @Query("page") page : Int, @Query("pagesize") pageSize : Int) : Page<WorkflowRevisionsEntity>

    @GET("products/{productId}/teams")
    suspend fun getProductTeams(@Path("productId") productId: Int, @Query("page")  page : Int, @Query("pagesize") pageSize: Int): Page<TeamsEntity>

    @GET("products/{productId}/teams")
    suspend fun getFilteredProductTeams(@Path("productId") productId: Int, @Query("search")  search : String?, @Query("page")  page : Int, @Query("pagesize") pageSize: Int): Page<TeamsEntity>

    /**
     * Members are listed under a team within a product, so both productId and teamId are required.
     */
    @GET("products/{productId}/teams/{teamId}/members")
    suspend fun getProductTeamMembers(@Path("productId") productId: Int, @Path("teamId") teamId: Int, @Query("page")  page : Int, @Query("pagesize") pageSize: Int): Page<TeamMemberEntity>

    /**
     * A null search is omitted, so this call then sends the same request as getProductTeamMembers.
     */
    @GET("products/{productId}/teams/{teamId}/members")
    suspend fun getFilteredProductTeamMembers(@Path("productId") productId: Int, @Path("teamId") teamId: Int, @Query("search")  search : String?, @Query("page")  page : Int, @Query("pagesize") pageSize: Int): Page<TeamMemberEntity>

    @GET("products/{productId}/experts")
    suspend fun getProductExperts(@Path("productId") productId :  Int, @Query("page")  page : Int, @Query("pagesize") pageSize: Int): Page<UserEntity>

    @DELETE("products/{productId}/documents/{documentId}/")
    suspend fun deleteProductDocument(@Path("productId") productId: Int, @Path("documentId") documentId: Int)

    @GET("products/{productId}/participants")
    suspend fun getProductParticipants(@Path("productId") productId: Int, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<ParticipantEntity>

    @GET("products/{productId}/participants")
    suspend fun getFilteredProductParticipants(@Path("productId") productId: Int, @Query("search") search: String?,@Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<ParticipantEntity>

    /**
     * Documents come back ordered by -createdOn. Deleting one goes through deleteProductDocument
     * with the same productId.
     */
    @GET("products/{productId}/documents/?ordering=-createdOn")
    suspend fun getProductDocuments(@Path("productId") productId: Int, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<DocumentEntity>
}
