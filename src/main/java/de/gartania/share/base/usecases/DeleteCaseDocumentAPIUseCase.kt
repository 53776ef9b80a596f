package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CaseRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Delete a document with the given documentId at the given path for a given caseId.
 */
class DeleteCaseDocumentAPIUseCase: KoinComponent {

    /**
     * Resolved lazily from Koin the first time the property is read.
     */
    val caseRepository: CaseRepository by inject()

    /**
     * Any Exception thrown by the repository is returned as Either.Error instead of propagating,
     * so callers only need to check the result type.
     */
    suspend operator fun invoke(caseId: Int, path:String, documentId: Int): Either<Unit> {
        return try {
            caseRepository.deleteDocument(caseId,path, documentId)
            Either.Success(Unit)
        } catch (ex: Exception) {
            Either.Error(ex)
        }
    }
}
