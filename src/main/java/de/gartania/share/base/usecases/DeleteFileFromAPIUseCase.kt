/*
 * Deletes a file's document through the API by choosing, from the entity's type, one of four
 * injected delete use cases and passing it the ids that type needs. If any needed id is null, or
 * the type has no case, nothing is called and the result is still Success. A non-Success Either
 * from the called use case is returned as is, and a thrown exception becomes Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.fileManagement.FileEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeleteFileFromAPIUseCase : KoinComponent {

    private val deleteCaseDocumentAPIUseCase: DeleteCaseDocumentAPIUseCase by inject()
    private val deleteProductDocumentAPIUseCase: DeleteProductDocumentAPIUseCase by inject()
    private val deleteComponentDocumentAPIUseCase: DeleteComponentDocumentAPIUseCase by inject()
    private val deleteSubComponentDocumentAPIUseCase: DeleteSubComponentDocumentAPIUseCase by inject()

    /**
     * Returns Success when no exception is thrown here and the called API reports no error,
     * even if no API call was made.
     */
    suspend operator fun invoke(fileEntity: FileEntity): Either<Unit> {
        return try {
            // Holds null when an id is missing, Unit from the else branch, or the called use
            // case's Either; only the last can lead to the early return below.
            val result = when(fileEntity.type) {
                FileEntity.Type.CASE_DOCUMENT_FILE -> {
                    // caseId, caseFilePath and documentId must all be non-null; otherwise the
                    // chain yields null and no request is sent.
                    fileEntity.caseId?.let { caseId ->
                        fileEntity.caseFilePath?.let { caseFilePath ->
                            fileEntity.documentId?.let { documentId ->
                                deleteCaseDocumentAPIUseCase(caseId, caseFilePath, documentId)

                            }

                        }
                    }
                }
                FileEntity.Type.PRODUCT_DOCUMENT_FILE -> {
                    fileEntity.productId?.let { productId ->
                        fileEntity.documentId?.let { documentId ->
                            deleteProductDocumentAPIUseCase(productId, documentId)
                        }
                    }
                }
                FileEntity.Type.PRODUCT_COMPONENT_DOCUMENT_FILE -> {
                    fileEntity.componentId?.let { componentId ->
                        fileEntity.documentId?.let { documentId ->
                            deleteComponentDocumentAPIUseCase(componentId, documentId)
                        }
                    }
                }
                FileEntity.Type.PRODUCT_SUBCOMPONENT_DOCUMENT_FILE -> {
                    // The subcomponent id is bound to the name componentId here.
                    fileEntity.subcomponentId?.let { componentId ->
                        fileEntity.documentId?.let { documentId ->
                            deleteSubComponentDocumentAPIUseCase(componentId, documentId)
                        }
                    }
                }
                else -> {}
            }
            // An Error returned by the called use case is passed on to the caller.
            if (result is Either<*> && result !is Either.Success<*>) {
                // Generics are erased, so this cast is not checked at runtime.
                @Suppress("UNCHECKED_CAST")
                return result as Either<Unit>
            }
            Either.Success(Unit)
        } catch (e: Exception) {
            // CancellationException is an Exception, so cancelling the coroutine also ends here as
            // an Error value.
            Either.Error(e)
        }
    }
}
