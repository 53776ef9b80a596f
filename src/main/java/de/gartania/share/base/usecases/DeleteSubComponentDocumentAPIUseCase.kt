/*
 * Deletes a subcomponent's document through the injected repository and reports the outcome as an
 * Either instead of throwing.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.SubcomponentRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeleteSubComponentDocumentAPIUseCase : KoinComponent {

    val subComponentRepository: SubcomponentRepository by inject()

    suspend operator fun invoke(componentId: Int, documentId: Int): Either<Unit> {
        return try {
            subComponentRepository.deleteSubComponentDocument(componentId, documentId)
            Either.Success(Unit)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
