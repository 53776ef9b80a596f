/*
 * Changes only a case's description through the injected CaseRepository. It returns the
 * repository's CaseEntity as Either.Success, or Either.Error wrapping any Exception.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateCaseDescriptionAPIUseCase : KoinComponent {

    val caseRepository: CaseRepository by inject()

    /**
     * The description is passed on unchanged, so empty or blank strings reach the repository
     * without checks.
     */
    suspend operator fun invoke(caseId: Int, description: String): Either<CaseEntity> {
        return try {
            val result = caseRepository.updateCaseDescription(caseId, description)
            Either.Success(result)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

}
