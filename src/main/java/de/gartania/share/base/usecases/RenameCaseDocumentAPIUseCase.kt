/*
 * Asks CaseRepository to rename a document, identified by case id, path and document id, and
 * returns the CaseEntity it yields wrapped in Either.Success.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.base.data.room.entity.CaseEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RenameCaseDocumentAPIUseCase : KoinComponent {

    val caseRepository: CaseRepository by inject()

    suspend operator fun invoke(caseId: Int, path: String, documentId: Int, newName: String): Either<CaseEntity> {
        return try {
            val renameCaseDocument = caseRepository.renameCaseDocument(caseId, path, documentId, newName)
            Either.Success(renameCaseDocument)
        } catch (exc: Exception) {
            Either.Error(exc)
        }
    }
}
