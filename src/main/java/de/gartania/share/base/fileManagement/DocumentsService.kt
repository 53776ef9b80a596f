/*
 * A Retrofit interface for the document endpoints, all declared as suspend functions. It covers
 * streamed downloads, fetching the extension whitelist, and multipart uploads to products, cases
 * and chat messages, each of which returns the server's DocumentEntity.
 */
package de.gartania.share.base.fileManagement

import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.data.room.entity.ExtensionEntity
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DocumentsService {
    @Streaming
    @GET("workflows/{workflowId}/revisions/{revisionId}/steps/{stepId}/media")
    suspend fun downloadFile(
        @Path("workflowId") workflowId: Int,
        @Path("revisionId") revisionId: Int,
        @Path("stepId") stepId: Int
    ): ResponseBody

    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody

    @GET("mimewhitelist/")
    suspend fun getWhiteList(): List<ExtensionEntity>


    @Multipart
    @POST("products/{productId}/documents/")
    suspend fun uploadProductFile(
        @Path("productId") productId: Int,
        @Part
        attachment: okhttp3.MultipartBody.Part,
        @Part
        type: okhttp3.MultipartBody.Part,
        @Part
        contentType: okhttp3.MultipartBody.Part,
        @Part
        name: okhttp3.MultipartBody.Part
    ): DocumentEntity

    /**
     * The four parts are the same as in uploadProductFile; only the path targets a case.
     */
    @Multipart
    @POST("cases/{caseId}/documents/")
    suspend fun uploadCaseFile(
        @Path("caseId") caseId: Int,
        @Part
        attachment: okhttp3.MultipartBody.Part,
        @Part
        type: okhttp3.MultipartBody.Part,
        @Part
        contentType: okhttp3.MultipartBody.Part,
        @Part
        name: okhttp3.MultipartBody.Part
    ): DocumentEntity


    // TODO remove the duplicated function
    @Multipart
    @POST("cases/{caseId}/documents/{filePath}")
    suspend fun uploadCaseFile(
        @Path("caseId") caseId: Int?,
        @Path("filePath") filePath: String,
        @Part
        attachment: okhttp3.MultipartBody.Part,
        @Part
        type: okhttp3.MultipartBody.Part,
        @Part
        contentType: okhttp3.MultipartBody.Part,
        @Part
        name: okhttp3.MultipartBody.Part
    ): DocumentEntity

    /**
     * Uses PUT on an existing message, and sends only the file and its name.
     */
    @Multipart
    @PUT("chatgroups/{groupId}/messages/{messageId}/upload_file/")
    suspend fun uploadChatFile(
        @Path("groupId") groupId: Int,
        @Path("messageId") messageId: Int,
        @Part
        file: okhttp3.MultipartBody.Part,
        @Part
        fileName: okhttp3.MultipartBody.Part
    ): DocumentEntity

    /**
     * A full upload URL is passed in, and the same two parts as uploadChatFile are sent to it.
     */
    @Multipart
    @PUT
    suspend fun uploadChatFileByUrl(
        @Url uploadUrl:String,
        @Part
        file: okhttp3.MultipartBody.Part,
        @Part
        fileName: okhttp3.MultipartBody.Part
    ): DocumentEntity
}
