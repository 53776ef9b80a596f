package de.gartania.share.base.core.di.modules

import de.gartania.share.base.data.service.ProductService
import parameter.ParametersHolder
import scope.Scope
import api.Api

/**
 * Builds the ProductService from the Api resolved in this scope, with no qualifier and no
 * parameters.
 */
internal object ProductServiceDefinition : (Scope, ParametersHolder) -> ProductService {
    override operator fun invoke(scope: Scope, it: ParametersHolder) =
        KoinModule.provideProductService(scope.get(Api::class, null, null))
}
