/*
 * Returns a workflow step's video as a File, reusing an MP4 in the app cache directory named after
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

class DownloadVideoFromAPIUseCase : KoinComponent {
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
            // Reuse the cached video if one is already present
            val localFile = File(context.cacheDir, "$workflowId-$stepId.mp4")
            // A file of 100 bytes or fewer is treated as missing and fetched again, so a 50-byte
            // file triggers a download.
            if (!localFile.isFile || localFile.length() <= 100) {
                val file = documentRepository.downloadVideo(context, workflowId, revisionId, stepId)
                Either.Success(file)
            } else {
                Either.Success(localFile)
            }
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
