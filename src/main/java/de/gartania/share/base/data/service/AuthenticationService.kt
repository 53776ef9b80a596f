/*
 * Declares the account and sign-in HTTP calls as a Retrofit interface: fetching and editing the
 * own user, token login for users and invitation guests, and registering a device and a push
 * endpoint. Methods returning a plain type throw on a non-2xx status. unregisterPush returns the
 * Response instead, so its caller checks the status itself.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.model.GuestAuthRequest
import de.gartania.share.base.data.model.GuestAuthResponse
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.model.Login
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.DeviceEntity
import de.gartania.share.base.data.room.entity.RegistrationEntity
import de.gartania.share.base.data.room.entity.SelfEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthenticationService {

    @GET("users/self/")
    suspend fun getSelf(): SelfEntity

    /**
     * Both PUTs go to users/self/ as form bodies with one field each, so only that field is sent,
     * and the updated user comes back.
     */
    @PUT("users/self/")
    @FormUrlEncoded
    suspend fun updateSelfCompany(@Field("company") company: String): SelfEntity

    @PUT("users/self/")
    @FormUrlEncoded
    suspend fun updateSelfLastName(@Field("lastName") lastName: String): SelfEntity

    @GET("logout/")
    @Headers("Accept: application/json")
    suspend fun logout(): Boolean

    @POST("authtoken/")
    @FormUrlEncoded
    suspend fun auth(
        @Field("username") username: String,
        @Field("password") password: String
    ): Login

    @POST("devices/")
    suspend fun registerDevice(@Body device: DeviceEntity): DeviceEntity

    /**
     * Retrofit rejects a null path value with an IllegalArgumentException before any request is
     * made, so id must be set despite the nullable type.
     */
    @DELETE("devices/{id}/")
    suspend fun unregisterFirebase(
        @Path("id") id: Int?
    ): Boolean

    @POST("push-notifications/")
    suspend fun registerPush(@Body registrationEntity: RegistrationEntity): RegistrationEntity

    @DELETE("push-notifications/{id}/")
    suspend fun unregisterPush(
        @Path("id") id: Int
    ): Response<Unit>

    @GET("calls/invitation/{invitation_token}/")
    suspend fun getInvitationCallInfo(@Path("invitation_token") invitationToken: String): CallEntity

    @GET("calls/invitation/{invitation_token}/status/")
    suspend fun getInvitationCallStatus(
        @Path("invitation_token") invitationToken: String
    ): InvitationCallStatusResponse

    /**
     * Guest counterpart of auth, keyed by the invitation token in the path rather than by username
     * and password fields.
     */
    @POST("calls/invitation/{invitationToken}/guest/authtoken/")
    suspend fun guestLogin(
        @Path("invitationToken") invitationToken: String,
        @Body guestAuthRequest: GuestAuthRequest
    ): GuestAuthResponse

}
