/*
 * Downloads a file from a URL through the injected FileRepository and reports the outcome as an
 * Either instead of throwing.
 */
package de.gartania.share.base.fileManagement.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.fileManagement.FileRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadFileFromAnyUrlUseCase : KoinComponent {

  val fileRepository by inject<FileRepository>()

  suspend operator fun invoke(url: String) = try {
    // A null download result becomes an Error holding a new NullPointerException.
    fileRepository.downloadFileFromAnyURL(url)?.let { Either.Success(it) } ?: Either.Error(
      NullPointerException()
    )
  } catch (e: Exception) {
    Either.Error(e)
  }

}
