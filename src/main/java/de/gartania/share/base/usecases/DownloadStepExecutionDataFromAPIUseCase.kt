/*
 * Fetches a file through the workflow repository's two-argument downloadStepData, given only the
 * content file string, and returns it as a success result; any exception becomes an error result.
 */
package de.gartania.share.base.usecases

import android.content.Context
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.WorkflowRepository
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import okhttp3.HttpUrl

class DownloadStepExecutionDataFromAPIUseCase : KoinComponent {
    companion object {
        private const val API_PAGE_SIZE = 60
    }

    val workflowRepository: WorkflowRepository by inject()
    val baseUrl: HttpUrl by inject()

    suspend operator fun invoke(
        context: Context,
        contentFile: String
    ): Either<File> {
        return try {
            // No filename is passed here, unlike the call in the PDF use case.
            val file = workflowRepository.downloadStepData(context, contentFile)
            Either.Success(file)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
