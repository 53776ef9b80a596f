/*
 * Koin definition for CaseTypesService that resolves Retrofit from the calling scope and passes it
 * to KoinModule.provideCaseTypesService, ignoring the given parameters.
 */
package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.CaseTypesService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CaseTypesServiceDefinition : (Scope, ParametersHolder) -> CaseTypesService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideCaseTypesService(scope.get(Retrofit::class, null, null))
}
