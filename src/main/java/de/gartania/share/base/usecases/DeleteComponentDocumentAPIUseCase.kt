/*
 * Deletes a document attached to a component through the component repository, catching any
 * exception and returning it as Either.Error instead of throwing.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.ComponentRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Delete a document with the given documentId for a given componentId.
 */
class DeleteComponentDocumentAPIUseCase: KoinComponent {

    /**
     * Koin injects this lazily, so the lookup first runs inside the try block in invoke.
     */
    val componentRepository: ComponentRepository by inject()

    suspend operator fun invoke(componentId: Int, documentId: Int): Either<Unit> {
        return try {
            componentRepository.deleteComponentDocument(componentId, documentId)
            Either.Success(Unit)
        } catch (ex: Exception) {
            Either.Error(ex)
        }
    }
}
