/*
 * Declares the HTTP calls made during a live call as a Retrofit interface. They cover annotations
 * on a room's HD freeze image, the participant's sessions, and the freeze photo upload and
 * download by full URL. Retrofit builds the implementation, and each suspend method performs one
 * request.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.model.SessionsModel
import de.gartania.share.base.data.model.StaticAnnotationPayload
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

private const val HD_FREEZE_IMAGE = "rooms/{roomId}/hdfreezeimage/"
/**
 * Resolves to rooms/{roomId}/hdfreezeimage/annotations/, so posting and clearing annotations hit
 * the same path and differ only in the HTTP method.
 */
private const val HD_FREEZE_IMAGE_ANNOTATIONS = "${HD_FREEZE_IMAGE}annotations/"

interface ActiveCallService {

    @POST(HD_FREEZE_IMAGE_ANNOTATIONS)
    suspend fun sendStaticAnnotation(
        @Path("roomId") roomId: String,
        @Body staticAnnotationPayload: StaticAnnotationPayload
    )

    @GET("participants/{participantId}/sessions/")
    suspend fun getUserSessions(
        @Path("participantId") participantId: String
    ): SessionsModel

    @DELETE("participants/{participantId}/sessions/")
    suspend fun selfKick(
        @Path("participantId") participantId: String,
        @Query("reason") reason: Int,
    ): Response<Unit>

    @GET
    suspend fun getStaticAnnotation(
        @Url url: String
    ): StaticAnnotationPayload

    @DELETE(HD_FREEZE_IMAGE_ANNOTATIONS)
    suspend fun clearStaticAnnotations(
        @Path("roomId") roomId: String
    )

    /**
     * Streaming hands back the body without buffering it in memory, so the caller reads the
     * ResponseBody and closes it.
     */
    @Streaming
    @GET
    suspend fun downloadHDFreezePhoto(@Url uploadUrl: String): ResponseBody

    @POST
    suspend fun uploadHDFreezePhoto(
        @Url uploadUrl: String,
        @Body file: RequestBody
    ): Response<Unit>

}
