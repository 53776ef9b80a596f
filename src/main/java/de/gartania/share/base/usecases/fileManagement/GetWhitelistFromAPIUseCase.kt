/*
 * Fetches the extension whitelist from the Koin-injected FileRepository and wraps it in Either, so
 * any Exception thrown while fetching comes back as Either.Error instead of reaching the caller.
 */
package de.gartania.share.base.usecases.fileManagement

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.ExtensionEntity
import de.gartania.share.base.fileManagement.FileRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetWhitelistFromAPIUseCase : KoinComponent {
   suspend operator fun invoke(): Either<List<ExtensionEntity>> {
      return try {
         Either.Success(fileRepository.getWhiteList())
      } catch (e: Exception) {
         Either.Error(e)
      }
   }

   val fileRepository: FileRepository by inject()
}
