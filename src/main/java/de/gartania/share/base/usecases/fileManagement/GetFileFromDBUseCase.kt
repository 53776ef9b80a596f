package de.gartania.share.base.usecases.fileManagement

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.fileManagement.FileEntity

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFileFromDBUseCase : KoinComponent {

    val database: ShareDatabase by inject()

    /**
     * Exceptions from the DAO are returned as Either.Error, and no exception is thrown to the
     * caller.
     */
    operator fun invoke(url: String?): Either<FileEntity> {
        return try {
            val file = database.fileDao().getFileByURL(url)
            // a missing row is a Success holding null, which the callers check for
            @Suppress("UNCHECKED_CAST")
            Either.Success(file) as Either<FileEntity>
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    /**
     * Lookup by numeric id, with the same error wrapping as the lookup by URL.
     */
    operator fun invoke(id: Int): Either<FileEntity> {
        return try {
            val file = database.fileDao().getFileById(id)
            // a missing row is a Success holding null, which the callers check for
            @Suppress("UNCHECKED_CAST")
            Either.Success(file) as Either<FileEntity>
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
