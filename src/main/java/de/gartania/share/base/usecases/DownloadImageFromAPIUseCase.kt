/*
 * Returns a workflow step's image as a File, reusing a JPEG in the app cache directory named after
 * the workflow and step IDs, else downloading it through the documents repository; exceptions
 * become an error result.
 */
package de.gartania.share.base.usecases

import android.content.Context
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.DocumentsRepository
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadImageFromAPIUseCase : KoinComponent {
    companion object {
        private const val API_PAGE_SIZE = 60
    }

    val documentRepository: DocumentsRepository by inject()

    suspend operator fun invoke(
        context: Context,
        workflowId: Int,
        revisionId: Int,
        stepId: Int
    ): Either<File> {
        return try {
            // Reuse the cached image if one is already present
            val localFile = File(context.cacheDir, "$workflowId-$stepId.jpg")
            // Any path that is not a regular file, or a file of 0 or 1 bytes, counts as a cache
            // miss.
            if (!localFile.isFile || localFile.length() <= 1) {
                val file = documentRepository.downloadPhoto(context, workflowId, revisionId, stepId)
                Either.Success(file)
            } else {
                Either.Success(localFile)
            }
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
