/*
 * Creates the FileDownloadService for Koin from the Retrofit in the calling scope, using
 * KoinModule.provideFileDownloadService and ignoring injection parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.fileManagement.FileDownloadService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object FileDownloadServiceDefinition : (Scope, ParametersHolder) -> FileDownloadService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideFileDownloadService(scope.get(Retrofit::class, null, null))
}
