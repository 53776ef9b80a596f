/*
 * Downloads step data from the given content URL through the workflow repository, passing the
 * caller's filename along, and returns the File as a success result.
 */
package de.gartania.share.base.usecases

import android.content.Context
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.WorkflowRepository
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadPDFFromAPIUseCase : KoinComponent {
    val workflowRepository: WorkflowRepository by inject()

    suspend operator fun invoke(
        context: Context,
        contentFileUrl: String,
        filename: String
    ): Either<File> {
        return try {
            val file = workflowRepository.downloadStepData(context, contentFileUrl, filename)
            Either.Success(file)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
