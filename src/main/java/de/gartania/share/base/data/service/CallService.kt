/*
 * Declares the HTTP calls for scheduling, listing and running video calls as a Retrofit interface.
 * Lists come back as Page objects selected by the page query, plus pagesize where the method
 * declares it. The case-scoped list calls send only page, so the server picks the size. Admitting,
 * denying, joining, kicking and closing return Unit, so a non-2xx reply surfaces as a thrown
 * exception rather than a value.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.model.CallServiceTokenResponse
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallParticipantEntity
import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.utility.CaseToAssign
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Query

interface CallService {

    @POST("calls/")
    suspend fun createCall(@Body call: CallEntity): CallEntity

    /**
     * The four global list calls differ only in the time bucket in the path and each sends page
     * and pagesize, e.g. page=2 and pagesize=20 give calls/past/?page=2&pagesize=20.
     */
    @GET("calls/future/")
    suspend fun getFutureCalls(
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<CallEntity>

    @GET("calls/upcoming/")
    suspend fun getUpcomingCalls(
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<CallEntity>

    /**
     * Despite the name this returns a Page like the other buckets, so the caller takes the call
     * out of its results.
     */
    @GET("calls/active/")
    suspend fun getSingleActiveCall(
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<CallEntity>

    @GET("calls/past/")
    suspend fun getPastCalls(
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<CallEntity>

    /**
     * Case-scoped variants send no pagesize, which leaves the page length to the server.
     */
    @GET("cases/{caseId}/calls/active/")
    suspend fun getCaseActiveCalls(
        @Path("caseId") caseId: Int,
        @Query("page") page: Int
    ): Page<CallEntity>

    @GET("cases/{caseId}/calls/future/")
    suspend fun getCaseFutureCalls(
        @Path("caseId") caseId: Int,
        @Query("page") page: Int
    ): Page<CallEntity>

    @GET("cases/{caseId}/calls/past/")
    suspend fun getCasePastCalls(
        @Path("caseId") caseId: Int,
        @Query("page") page: Int
    ): Page<CallEntity>

    @GET("cases/{caseId}/calls/upcoming/")
    suspend fun getCaseUpcomingCalls(
        @Path("caseId") caseId: Int,
        @Query("page") page: Int
    ): Page<CallEntity>

    /**
     * The fixed format=json query stays in the relative URL, so for callId 7 the request goes to
     * calls/7/?format=json with the full entity as the body.
     */
    @PUT("calls/{callId}/?format=json")
    suspend fun updateCall(
        @Path("callId") callId: Int,
        @Body callEntity: CallEntity
    ): CallEntity

    @GET("calls/{callId}")
    suspend fun getCall(
        @Path("callId") callId: Int
    ): CallEntity

    @GET("calls/{callId}/historicparticipants/")
    suspend fun getHistoricParticipantsFromCall(
        @Path("callId") callId: Int,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<UserEntity>

    @GET("calls/{callId}/participants/{participantId}")
    suspend fun getParticipantFromCall(
        @Path("callId") callId: Int,
        @Path("participantId") participantId: Int
    ): UserEntity

    /**
     * Joins by invitation token rather than by call id, and returns nothing, so a failure arrives
     * only as an exception.
     */
    @POST("calls/invitation/{invitationToken}/users/join/")
    suspend fun joinInvitationCall(@Path("invitationToken") invitationToken: String)

    @GET("calls/{callId}/guests")
    suspend fun getCallGuests(
        @Path("callId") callId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Page<GuestEntity>

    @GET("calls/{callId}/guests/{userId}/")
    suspend fun getGuestUserInfo(
        @Path("callId") callId: Int,
        @Path("userId") userId: Int
    ): UserEntity

    /**
     * Admit and deny share a path shape and differ only in the last segment, and both return
     * nothing on success.
     */
    @POST("calls/{callId}/guests/{userId}/admit/")
    suspend fun admitGuest(
        @Path("callId") callId: Int,
        @Path("userId") userId: Int
    )

    @POST("calls/{callId}/guests/{userId}/deny/")
    suspend fun rejectGuest(
        @Path("callId") callId: Int,
        @Path("userId") userId: Int
    )

    @POST("calls/kickmyuser/")
    suspend fun kickMyUserFromCall()

    @POST("calls/{callId}/close/")
    suspend fun closeCall(
        @Path("callId") callId: Int
    )

    @GET("cases/{caseId}/calls/{callId}/participants/")
    suspend fun getCaseCallParticipants(
        @Path("caseId") caseId: Int,
        @Path("callId") callId: Int
    ): Page<CallParticipantEntity>

    /**
     * The declared Any return means callers can rely only on success or a thrown error, not on the
     * shape of the reply.
     */
    @POST("calls/{callId}/participants/")
    suspend fun addParticipantToCall(
        @Path("callId") callId: Int,
        @Body participantEntity: CallParticipantEntity
    ): Any

    @PATCH("calls/{callId}/assigncase/")
    suspend fun assignCallToCase(
        @Path("callId") callId: Int,
        @Body caseEntity: CaseToAssign
    ): Any

    @GET("calls/{callId}/token/")
    suspend fun getStopCallToken(
        @Path("callId") callId: Int,
    ): CallServiceTokenResponse
}
