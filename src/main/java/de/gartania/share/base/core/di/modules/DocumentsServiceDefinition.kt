/*
 * Koin definition for the file-management DocumentsService that takes the scope's unqualified
 * Retrofit and delegates to KoinModule.provideDocumentsService.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.fileManagement.DocumentsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DocumentsServiceDefinition : (Scope, ParametersHolder) -> DocumentsService {
    /**
     * Resolution failure is not caught here, so Koin's missing-definition error reaches the
     * caller.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideDocumentsService(scope.get(Retrofit::class, null, null))
}
