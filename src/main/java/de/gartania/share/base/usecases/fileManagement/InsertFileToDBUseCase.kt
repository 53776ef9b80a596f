/*
 * Inserts one FileEntity through the injected database's fileDao and returns the DAO's Long result
 * in Either.Success, or Either.Error carrying any Exception thrown on the way.
 */
package de.gartania.share.base.usecases.fileManagement

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.fileManagement.FileEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InsertFileToDBUseCase : KoinComponent {
   val database: ShareDatabase by inject()

   operator fun invoke(fileEntity: FileEntity): Either<Long> {
      return try {
         Either.Success(database.fileDao().insert(fileEntity))
      } catch (e: Exception) {
         Either.Error(e)
      }
   }
}
