package de.gartania.share.base.core.di.modules

import de.gartania.share.base.fileManagement.DocumentsService
import parameter.ParametersHolder
import scope.Scope
import api.Api

/**
 * Builds the DocumentsService from the scope's unqualified Api, like the data services in this
 * package.
 */
internal object DocumentsServiceDefinition : (Scope, ParametersHolder) -> DocumentsService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideDocumentsService(scope.get(Api::class, null, null))
}
