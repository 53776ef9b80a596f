/*
 * Writes one config entity to the local database through its DAO and wraps the outcome in an
 * Either, so a failed write comes back as an Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Either.Success
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.ConfigEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InsertConfigToDBUseCase : KoinComponent {

    val shareDatabase: ShareDatabase by inject()

    operator fun invoke(
        configEntity: ConfigEntity
    ): Either<ConfigEntity> {
        return try {
            shareDatabase.configDao().insert(configEntity)
            // Success carries the entity that was passed in, not a row read back from the
            // database.
            Success(configEntity)
        } catch (e: Exception) {
            Either.Error(exception = e)
        }
    }
}
