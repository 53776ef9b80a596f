/*
 * Declares the HTTP calls for cases as a Retrofit interface. They list and search cases, read
 * their participants, teams, products, contacts, documents, comments, history and process steps,
 * and edit them. Several paths carry fixed ordering or format queries, and Retrofit appends the
 * annotated query parameters after those. Updates come either as a full PUT of a CaseEntity or as
 * form-encoded PUTs of a single field to cases/{caseId}/. Deletes return Response<Unit> or Unit,
 * and only the former lets the caller read a failing status without an exception.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.CaseDocumentEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.CaseHistoryEntity
import de.gartania.share.base.data.room.entity.CaseProcessEntity
import de.gartania.share.base.data.room.entity.CaseProcessOrderEntity
import de.gartania.share.base.data.room.entity.CaseTypeEntity
import de.gartania.share.base.data.room.entity.CommentEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.room.entity.TeamsEntity
import de.gartania.share.base.data.room.entity.UserEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Query

interface CaseService {

    /**
     * The fixed ordering sorts by last modification, newest first; page 1 with pagesize 20
     * requests cases/?ordering=-lastModified&page=1&pagesize=20.
     */
    @GET("cases/?ordering=-lastModified")
    suspend fun getCases(@Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<CaseEntity>

    /**
     * Retrofit omits a query whose value is null, so a null search produces the same request as
     * getCases.
     */
    @GET("cases/?ordering=-lastModified")
    suspend fun getFilteredCases(@Query("search") search: String?, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<CaseEntity>

    /**
     * Lists cases that can still be attached to the given call. A null search drops searchByName,
     * while excludeContentTypeObjectId is a non-null Int and so is always sent.
     */
    @GET("calls/{callId}/assigncase/?ordering=-last_modified")
    suspend fun getFilteredCasesAssignableToCall(
        @Path("callId") callId: Int,
        @Query("searchByName") search: String?,
        @Query("excludeContentTypeObjectId") excludeContentTypeObjectId: Int,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<CaseEntity>

    @GET("cases/{caseId}/")
    suspend fun getCase(@Path("caseId") caseId: Int): CaseEntity

    @GET("cases/{caseId}/participants")
    suspend fun getCaseParticipants(@Path("caseId") caseId: Int, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<ParticipantEntity>

    @GET("cases/{caseId}/teams/")
    suspend fun getCaseTeams(@Path("caseId") caseId: Int, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<TeamsEntity>

    @GET("cases/{caseId}/products/?ordering=serialNum")
    suspend fun getCaseProducts(@Path("caseId") caseId: Int, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<ProductEntity>

    @GET("cases/{caseId}/history")
    suspend fun getCaseHistories(@Path("caseId") caseId: Int, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<CaseHistoryEntity>

    @GET("cases/{caseId}/calls/{callId}/historicparticipants/")
    suspend fun getCaseHistoricParticipants(
        @Path("caseId") caseId: Int,
        @Path("callId") callId: Int,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<UserEntity>

    /**
     * The filtered and unfiltered contact calls hit the same path, and with a null search the
     * filtered one sends the same query as getCaseContacts.
     */
    @GET("cases/{caseId}/contacts")
    suspend fun getFilteredCaseContacts(
        @Path("caseId") caseId: Int,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int,
        @Query("search") search: String?
    ): Page<UserEntity>

    @GET("cases/{caseId}/contacts")
    suspend fun getCaseContacts(@Path("caseId") caseId: Int, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<UserEntity>

    @GET("cases/{caseId}/products")
    suspend fun getFilteredCaseProducts(
        @Path("caseId") caseId: Int,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int,
        @Query("search") search: String?
    ): Page<ProductEntity>

    /**
     * Retrofit percent-encodes path values, so a filePath such as a/b arrives as a%2Fb inside a
     * single segment rather than as nested segments.
     */
    @GET("cases/{caseId}/documents/{filePath}")
    suspend fun getCaseDocuments(
        @Path("caseId") caseId: Int,
        @Path("filePath") filePath: String,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<CaseDocumentEntity>

    @GET("products/{productID}/cases")
    suspend fun getCasesForProduct(
        @Path("productID") productID: Int,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<CaseEntity>

    @GET("cases/{caseId}/comments/?ordering=-submitDate")
    suspend fun getCaseComments(@Path("caseId") caseId: Int, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<CommentEntity>

    @POST("cases/{caseId}/comments/")
    suspend fun sendComment(@Path("caseId") caseId: Int, @Body comment: CommentEntity): CommentEntity

    @GET("cases/casetypes/")
    suspend fun getAllCaseTypes(): Page<CaseTypeEntity>

    /**
     * Rename and delete address the document by path plus the documentId query. The rename sends
     * newName as a form field and is declared to return a CaseEntity.
     */
    @PATCH("cases/{caseId}/documents/{path}")
    @FormUrlEncoded
    suspend fun renameCaseDocument(
        @Path("caseId") caseId: Int,
        @Path("path") path: String,
        @Query("documentId") documentId: Int,
        @Field("newName") newName: String,
    ): CaseEntity

    @DELETE("cases/{caseId}/documents/{path}")
    suspend fun deleteDocument(
        @Path("caseId") caseId: Int,
        @Path("path") path: String,
        @Query("documentId") documentId: Int,
    ): Response<Unit>

    /**
     * Retrofit refuses a null body with an IllegalArgumentException, so the nullable list
     * parameters here and in addCaseParticipants must still be non-null at call time. The array
     * and list forms PUT many entries at once, while addCaseTeam and addCaseParticipant POST one
     * each.
     */
    @PUT("cases/{caseId}/teams/")
    suspend fun addCaseTeamList(@Path("caseId") caseId: Int, @Body teamsEntityList: Array<TeamsEntity>?): Array<TeamsEntity>

    @POST("cases/{caseId}/teams/")
    suspend fun addCaseTeam(@Path("caseId") caseId: Int, @Body teamsEntity: TeamsEntity): TeamsEntity

    @PUT("cases/{caseId}/participants/")
    suspend fun addCaseParticipants(@Path("caseId") caseId: Int, @Body participants: List<ParticipantEntity>?): List<ParticipantEntity>

    @GET("cases/{caseId}/processes/")
    suspend fun getCaseProcesses(@Path("caseId") caseId: Int, @Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<CaseProcessEntity>

    @PATCH("cases/{caseId}/processes/{processId}/?format=json")
    suspend fun updateProcess(
        @Path("caseId") caseId: Int,
        @Path("processId") processId: Int,
        @Body processOrder: CaseProcessEntity
    ): CaseProcessEntity

    /**
     * The body comes before caseId here, unlike the other methods, so callers passing positional
     * arguments must put the entity first.
     */
    @POST("cases/{caseId}/processes/")
    suspend fun createCaseProcessStep(
        @Body caseProcessEntity: CaseProcessEntity,
        @Path("caseId") caseId: Int
    ): CaseProcessEntity

    @DELETE("cases/{caseId}/processes/{processId}/")
    suspend fun deleteProcess(
        @Path("caseId") caseId: Int,
        @Path("processId") processId: Int
    ): Response<Unit>

    /**
     * Step order is sent as one CaseProcessOrderEntity to its own endpoint, separately from
     * updateProcess.
     */
    @POST("cases/{caseId}/orderprocesses/")
    suspend fun updateProcessOrder(@Path("caseId") caseId: Int, @Body processOrder: CaseProcessOrderEntity): CaseProcessOrderEntity

    @POST("cases/{caseId}/participants/")
    suspend fun addCaseParticipant(@Path("caseId") caseId: Int, @Body participantEntity: ParticipantEntity): ParticipantEntity

    /**
     * Both deletes declare Unit, so success yields nothing and a non-2xx status throws, unlike
     * deleteProcess, which returns the Response.
     */
    @DELETE("cases/{caseId}/teams/{teamId}/")
    suspend fun deleteTeamFromCase(@Path("caseId") caseId: Int, @Path("teamId") teamId: Int): Unit

    @DELETE("cases/{caseId}/participants/{userId}/")
    suspend fun deleteParticipantFromCase(@Path("caseId") caseId: Int, @Path("userId") userId: Int): Unit

    @GET("cases/possibleproducts/")
    suspend fun getPossibleProducts(@Query("page") page: Int, @Query("pagesize") pageSize: Int): Page<ProductEntity>

    @POST("cases/")
    suspend fun createCase(@Body case: CaseEntity): CaseEntity

    @PUT("cases/{caseID}/?format=json")
    suspend fun updateCase(@Path("caseID") caseID: Int, @Body update: CaseEntity): CaseEntity

    /**
     * Links a product by its id, sent as the form field id rather than as a JSON entity.
     */
    @FormUrlEncoded
    @POST("cases/{caseId}/products/")
    suspend fun addProductToCase(@Path("caseId") caseId: Int, @Field("id") productId: Int): ProductEntity

    /**
     * These three form PUTs share cases/{caseId}/ and each sends one field, e.g. name=Pump repair
     * for updateCaseName. updateCase, by contrast, sends the whole entity as JSON to
     * cases/{caseID}/?format=json.
     */
    @FormUrlEncoded
    @PUT("cases/{caseId}/")
    suspend fun updateCaseDescription(
        @Path("caseId") caseId: Int,
        @Field("description") description: String
    ): CaseEntity

    @FormUrlEncoded
    @PUT("cases/{caseId}/")
    suspend fun updateCaseName(
        @Path("caseId") caseId: Int,
        @Field("name") name: String
    ): CaseEntity

    @FormUrlEncoded
    @PUT("cases/{caseId}/")
    suspend fun updateCaseStatus(
        @Path("caseId") caseId: Int,
        @Field("status") status: String
    ): CaseEntity
}
