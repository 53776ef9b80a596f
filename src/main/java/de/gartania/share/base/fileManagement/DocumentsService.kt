package de.gartania.share.base.fileManagement

import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.data.room.entity.ExtensionEntity
import rp.e0_2
import wr.f_2
import wr.l_2
import wr.o_2
import wr.p_2
import wr.q_2
import wr.s
import wr.w_2
import wr.y_2

interface DocumentsService {
    @w_2
    @f_2("workflows/{workflowId}/revisions/{revisionId}/steps/{stepId}/media")
    suspend fun downloadFile(
        @s("workflowId") workflowId: Int,
        @s("revisionId") revisionId: Int,
        @s("stepId") stepId: Int
    ): e0_2

    /**
     * Takes a full URL at call time instead of a relative path, for media hosted at a given
     * location.
     */
    @w_2
    @f_2
    suspend fun downloadFile(@y_2 fileUrl: String): e0_2

    @f_2("mimewhitelist/")
    suspend fun getWhiteList(): List<ExtensionEntity>


    /**
     * Every part is sent as a multipart form field; the server gets attachment, type, content type
     * and name separately.
     */
    @l_2
    @o_2("products/{productId}/documents/")
    suspend fun uploadProductFile(
        @s("productId") productId: Int,
        @q_2
        attachment: rp.y_2.c_2,
        @q_2
        type: rp.y_2.c_2,
        @q_2
        contentType: rp.y_2.c_2,
        @q_2
        name: rp.y_2.c_2
    ): DocumentEntity

    /**
     * Same form fields as the product upload, posted to a case's document list.
     */
    @l_2
    @o_2("cases/{caseId}/documents/")
    suspend fun uploadCaseFile(
        @s("caseId") caseId: Int,
        @q_2
        attachment: rp.y_2.c_2,
        @q_2
        type: rp.y_2.c_2,
        @q_2
        contentType: rp.y_2.c_2,
        @q_2
        name: rp.y_2.c_2
    ): DocumentEntity


    // TODO remove the duplicated function
    @l_2
    @o_2("cases/{caseId}/documents/{filePath}")
    suspend fun uploadCaseFile(
        @s("caseId") caseId: Int?,
        @s("filePath") filePath: String,
        @q_2
        attachment: rp.y_2.c_2,
        @q_2
        type: rp.y_2.c_2,
        @q_2
        contentType: rp.y_2.c_2,
        @q_2
        name: rp.y_2.c_2
    ): DocumentEntity

    /**
     * Uses a different HTTP verb from the document uploads and attaches the file to an existing
     * chat message.
     */
    @l_2
    @p_2("chatgroups/{groupId}/messages/{messageId}/upload_file/")
    suspend fun uploadChatFile(
        @s("groupId") groupId: Int,
        @s("messageId") messageId: Int,
        @q_2
        file: rp.y_2.c_2,
        @q_2
        fileName: rp.y_2.c_2
    ): DocumentEntity

    /**
     * The upload target is a full URL supplied at call time, with the same two parts as
     * uploadChatFile.
     */
    @l_2
    @p_2
    suspend fun uploadChatFileByUrl(
        @y_2 uploadUrl:String,
        @q_2
        file: rp.y_2.c_2,
        @q_2
        fileName: rp.y_2.c_2
    ): DocumentEntity
}
