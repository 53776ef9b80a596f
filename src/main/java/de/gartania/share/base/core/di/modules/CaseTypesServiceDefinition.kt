package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.CaseTypesService
import parameter.ParametersHolder
import scope.Scope
import api.Api

/**
 * Builds the CaseTypesService from the Api resolved in this scope, with no qualifier and no
 * parameters.
 */
internal object CaseTypesServiceDefinition : (Scope, ParametersHolder) -> CaseTypesService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideCaseTypesService(scope.get(Api::class, null, null))
}
