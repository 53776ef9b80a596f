/*
 * Uploads a file into a chat message through the injected FileRepository and wraps the outcome in
 * Either. The repository's DocumentEntity, which may be null, becomes Success, and any thrown
 * Exception becomes Error, so callers branch on the result instead of catching.
 */
package de.gartania.share.base.usecases.fileManagement

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.fileManagement.FileRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import okhttp3.MediaType
import java.io.File

class UploadChatDocumentUseCase: KoinComponent {

    val fileRepository: FileRepository by inject()

    // url is accepted but not forwarded; the repository receives null in its place
    suspend operator fun invoke(
        groupId: Int,
        messageId: Int,
        url: String?,
        file: Pair<out File, MediaType>,
        fileName: String,
        progressListener:(progress:Double, bytesSent:Long) -> Unit
    ): Either<DocumentEntity?> {
        return try {
            // The repository takes its arguments in a different order than invoke does: the
            // listener comes before the file and the name.
            Either.Success(fileRepository.uploadChatFile(groupId, messageId, null, progressListener, file, fileName))
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
