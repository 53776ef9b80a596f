/*
 * Koin definition for FileUploadService that resolves the scope's Retrofit and passes it to
 * KoinModule.provideFileUploadService.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.fileManagement.FileUploadService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object FileUploadServiceDefinition : (Scope, ParametersHolder) -> FileUploadService {
    /**
     * No qualifier is given, so only an unqualified Retrofit binding can be used.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideFileUploadService(scope.get(Retrofit::class, null, null))
}
