/*
 * Renames a case through the injected CaseRepository, returning the repository's CaseEntity as
 * Either.Success or a thrown Exception as Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateCaseNameAPIUseCase : KoinComponent {

    val caseRepository: CaseRepository by inject()

    /**
     * name is passed through unvalidated. A repository Exception is returned inside Either, not
     * rethrown.
     */
    suspend operator fun invoke(caseId: Int, name: String): Either<CaseEntity> {
        return try {
            val result = caseRepository.updateCaseName(caseId, name)
            Either.Success(result)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
