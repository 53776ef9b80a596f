package de.gartania.share.base.core.di.modules

import de.gartania.share.base.fileManagement.FileUploadService
import parameter.ParametersHolder
import scope.Scope
import api.Api

/**
 * Builds the FileUploadService from the scope's unqualified Api, like the data services in this
 * package.
 */
internal object FileUploadServiceDefinition : (Scope, ParametersHolder) -> FileUploadService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideFileUploadService(scope.get(Api::class, null, null))
}
