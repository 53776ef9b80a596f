/*
 * Posts an email address as a form-encoded field to request a new password, and returns the parsed
 * server response.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.model.RequestNewPasswordResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RequestNewPasswordService {
    @POST("lostpassword/")
    @FormUrlEncoded
    suspend fun requestNewPassword(
        @Field("email") email: String
    ) : RequestNewPasswordResponse
}
