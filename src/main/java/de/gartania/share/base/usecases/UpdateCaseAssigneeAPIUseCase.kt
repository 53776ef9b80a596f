/*
 * Forwards a whole case update, including its assignee fields, to the injected CaseRepository. The
 * CaseEntity the repository returns becomes Either.Success, and any Exception becomes
 * Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateCaseAssigneeAPIUseCase : KoinComponent {

    val caseRepository: CaseRepository by inject()

    /**
     * caseId and update go to updateCase as given. invoke does not check that they agree or that
     * the assignee fields are set.
     */
    suspend operator fun invoke(caseId: Int, update: CaseEntity): Either<CaseEntity> {
        return try {
            // Built from the update but not used; the update itself goes to the repository.
            val newCase =
                CaseEntity(
                    id = update.id,
                    name = update.name,
                    referenceNumber = update.referenceNumber,
                    description = update.description,
                    caseTypeId = update.caseTypeId,
                    assigneeId = update.assigneeId,
                    assignee = update.assignee,
                    assigneeType = update.assigneeType
                )
            val result = caseRepository.updateCase(caseId, update)
            Either.Success(result)
        } catch (e: Exception) {
            // Only Exception subclasses are caught. Other Throwables reach the caller.
            Either.Error(e)
        }
    }

}
