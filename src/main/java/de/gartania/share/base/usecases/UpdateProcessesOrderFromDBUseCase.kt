/*
 * Stores only a process's position in the local database. The DAO gets the id and processOrder
 * rather than the whole entity.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CaseProcessEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateProcessesOrderFromDBUseCase : KoinComponent {
    val database: ShareDatabase by inject()

    operator fun invoke(processEntity: CaseProcessEntity): Either<CaseProcessEntity> {
        return try {
            // For example, id 7 with processOrder 3 calls updateOrder(7, 3), and the entity is
            // then returned unchanged as Success.
            database.caseProcessesDao().updateOrder(processEntity.id, processEntity.processOrder)
            Either.Success(processEntity)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
