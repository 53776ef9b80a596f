package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.CaseService
import parameter.ParametersHolder
import scope.Scope
import api.Api

/**
 * Builds the CaseService from the Api resolved in this scope, with no qualifier and no parameters.
 */
internal object CaseServiceDefinition : (Scope, ParametersHolder) -> CaseService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideCaseService(scope.get(Api::class, null, null))
}
