/*
 * Reads the stored configuration row from the Room database in a plain, non-suspending call and
 * reports it as an Either.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.ConfigEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetConfigFromDBUseCase : KoinComponent {

    val shareDatabase by inject<ShareDatabase>()

    operator fun invoke(): Either<ConfigEntity> {
        return try {
            val configEntity = shareDatabase.configDao().get()
            // A missing row is not thrown but reported as Either.Error with its own message, so
            // callers handle an absent row and a failed query the same way.
            if (configEntity != null) {
                Either.Success(configEntity)
            } else {
                Either.Error(Exception("Configuration is coming null from RoomDB"))
            }
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }
}
