/*
 * Writes a changed case process to the local Room database through the case process DAO. Success
 * echoes the passed entity, and any thrown Exception is returned as Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CaseProcessEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateProcessesFromDBUseCase : KoinComponent {
    val database: ShareDatabase by inject()

    /**
     * Not suspend, so the DAO update runs on whichever thread invokes this.
     */
    operator fun invoke(processEntity: CaseProcessEntity): Either<CaseProcessEntity> {
        return try {
            database.caseProcessesDao().update(processEntity)
            Either.Success(processEntity)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
