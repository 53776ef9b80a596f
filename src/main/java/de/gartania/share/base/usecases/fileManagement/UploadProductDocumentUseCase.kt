/*
 * Uploads a file for a product through the injected FileRepository, passing type, contentType and
 * name through and reporting progress to the listener. A possibly null DocumentEntity becomes
 * Success and any thrown Exception becomes Error, so callers branch on Either.
 */
package de.gartania.share.base.usecases.fileManagement

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.fileManagement.FileRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import okhttp3.MediaType
import java.io.File

class UploadProductDocumentUseCase: KoinComponent {

    val fileRepository: FileRepository by inject()

    suspend operator fun invoke(productId: Int, contentFile: Pair<out File, MediaType>, type:String, contentType: String?, name: String, progressListener:(progress:Double, bytesSent:Long) -> Unit): Either<DocumentEntity?> {
        return try {
            Either.Success(fileRepository.uploadProductFile(productId, progressListener, contentFile, type, contentType, name))
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
