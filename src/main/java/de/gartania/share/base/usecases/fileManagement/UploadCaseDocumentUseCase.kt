/*
 * Uploads a file belonging to a case through the injected FileRepository. The resulting
 * DocumentEntity comes back in Either.Success, and any Exception thrown during the upload comes
 * back as Either.Error.
 */
package de.gartania.share.base.usecases.fileManagement

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.fileManagement.FileRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import okhttp3.MediaType
import java.io.File

class UploadCaseDocumentUseCase : KoinComponent {
   suspend operator fun invoke(
      caseId: Int,
      contentFile: Pair<out File, MediaType>,
      filePath: String,
      type: String,
      contentType: String?,
      name: String,
      progressListener: (progress: Double, contentLength: Long) -> Unit
   ): Either<DocumentEntity> {
      return try {
         // The repository takes the arguments in its own order, with progressListener second and
         // filePath before contentFile.
         Either.Success(
            fileRepository.uploadCaseFile(
               caseId,
               progressListener,
               filePath,
               contentFile,
               type,
               contentType,
               name
            )
         )
      } catch (e: Exception) {
         Either.Error(e)
      }

   }

   val fileRepository: FileRepository by inject()
}
