/*
 * Fetches a file body from FileRepository and wraps the result in Either, so callers get success
 * or failure as a value instead of an exception.
 */
package de.gartania.share.base.usecases.fileManagement

import de.gartania.share.base.core.Either
import de.gartania.share.base.fileManagement.FileRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import okhttp3.ResponseBody

class DownloadFileFromAPIUseCase : KoinComponent {

    val fileRepository: FileRepository by inject()


    /**
     * Any Exception from the suspending download becomes Either.Error; a null body is still
     * returned as Success.
     */
    suspend operator fun invoke(url: String): Either<ResponseBody?> {
        try {
            val responseBody = fileRepository.downloadFile(url)
            return Either.Success(responseBody)

        } catch (exception: Exception) {
            return Either.Error(exception)
        }
    }
}
