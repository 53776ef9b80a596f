/*
 * Wraps DocumentsService calls for downloading files, fetching the extension whitelist, and
 * uploading files to cases, chat messages and products. Each upload builds a multipart body whose
 * file part reports progress through RequestBodyWithProgress. The upload then hands the parts to
 * the service by index, so the order in which parts are added must match the order of the
 * service's parameters. downloadFileFromAnyURL builds a new Retrofit-backed service for the host
 * of each URL it is given.
 */
package de.gartania.share.base.fileManagement

import com.squareup.moshi.Moshi
import de.gartania.share.base.core.di.modules.KoinModule
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.data.room.entity.ExtensionEntity
import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Retrofit

class FileRepository : KoinComponent {

    val documentsService: DocumentsService by inject()
    lateinit var newDocumentsService: DocumentsService
    val okHttpClient: OkHttpClient by inject()
    val retrofit: Retrofit by inject()

    suspend fun downloadFile(url: String): ResponseBody {
        return documentsService.downloadFile(url)
    }

    suspend fun downloadFileFromAnyURL(url: String): ResponseBody {
        // Resolves the lazily injected default service
        documentsService
        val baseUrl = url.split("/")[0] + "//" + url.split("/")[2]
        // Replaced on every call; it uses a plain Moshi instance and the injected OkHttpClient, so
        // requests share the client's settings but not the default base URL.
        newDocumentsService = KoinModule.provideDocumentsService(
            KoinModule.provideRetrofit(baseUrl.toHttpUrlOrNull()!!, okHttpClient, Moshi.Builder().build())
        )
        return newDocumentsService.downloadFile(url)
    }

    suspend fun getWhiteList(): List<ExtensionEntity> {
        return documentsService.getWhiteList()
    }

    suspend fun uploadCaseFile(
        caseId: Int,
        progressListener: (percent: Double, totalBytes: Long) -> Unit,
        filePath: String,
        contentFile: Pair<File, MediaType>,
        type: String,
        contentType: String?,
        name: String
    ): DocumentEntity {
        // Parts are added as attachment, type, contentType, name, and indices 0 to 3 below depend
        // on that order.
        val requestBody = MultipartBody.Builder()
            .addFormDataPart(
                "document.attachment",
                contentFile.first.name,
                RequestBodyWithProgress(contentFile.first, contentFile.second, progressListener)
            )
            .addFormDataPart("document.type", type)
            .addFormDataPart("contentType", contentType?: "document")
            .addFormDataPart("document.name", name)
            .build()

        return documentsService.uploadCaseFile(
            caseId,
            filePath,
            requestBody.part(0),
            requestBody.part(1),
            requestBody.part(2),
            requestBody.part(3),
        )
    }

    suspend fun uploadChatFile(
        groupId: Int,
        messageId: Int,
        url: String?,
        progressListener: (percent: Double, totalBytes: Long) -> Unit,
        file: Pair<File, MediaType>,
        fileName: String,
    ): DocumentEntity {
        // Part 0 is the file and part 1 is the file name, matching the indices used in both calls
        // below.
        val requestBody = MultipartBody.Builder()
            .addFormDataPart(
                "file",
                file.first.name,
                RequestBodyWithProgress(file.first, file.second, progressListener)
            )
            .addFormDataPart("fileName", fileName)
            .build()

        // When a url is given, groupId and messageId are ignored and the upload goes to that url
        // instead.
        return if (url == null) {
            documentsService.uploadChatFile(groupId, messageId, requestBody.part(0), requestBody.part(1))
        } else {
            documentsService.uploadChatFileByUrl(url, requestBody.part(0), requestBody.part(1))
        }
    }

    suspend fun uploadProductFile(
        productId: Int,
        progressListener: (percent: Double, totalBytes: Long) -> Unit,
        contentFile: Pair<File, MediaType>,
        type: String,
        contentType: String?,
        name: String
    ): DocumentEntity {
        // Same layout as the case upload, but the field names have no "document." prefix and no
        // filePath is sent.
        val requestBody = MultipartBody.Builder()
            .addFormDataPart(
                "attachment",
                contentFile.first.name,
                RequestBodyWithProgress(contentFile.first, contentFile.second, progressListener)
            )
            .addFormDataPart("type", type)
            .addFormDataPart("contentType", contentType?: "document")
            .addFormDataPart("name", name)
            .build()

        return documentsService.uploadProductFile(
            productId,
            requestBody.part(0),
            requestBody.part(1),
            requestBody.part(2),
            requestBody.part(3),
        )
    }
}
